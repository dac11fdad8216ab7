/*
 * Three states a scroll can be in: stopped, moving up or moving down.
 */
package com.cyratra.djhot.component.observable;

public enum ScrollDirection {
    STOP, UP, DOWN
}
