package com.cyratra.djhot.component;

/**
 * What the player bar shows: the play toggle while the panel is collapsed, the like button while
 * it is expanded.
 */
public enum PlayerMode {
    MODE_CONTROL, MODE_INFOR
}
