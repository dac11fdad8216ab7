package com.cyratra.djhot.callback;

/**
 * Receives the zero-based index of the tapped item.
 */
public interface IntCallback {
    void onAction(int index);
}
