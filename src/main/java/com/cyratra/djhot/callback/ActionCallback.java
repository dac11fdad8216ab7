package com.cyratra.djhot.callback;

/**
 * An action run by a confirm dialog button.
 */
public interface ActionCallback {
    void execute();
}
