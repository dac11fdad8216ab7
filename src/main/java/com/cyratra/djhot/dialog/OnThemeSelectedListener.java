/*
 * Receives the chosen theme; ThemeDialog passes its stored index plus one.
 */
package com.cyratra.djhot.dialog;

public interface OnThemeSelectedListener {
    void onThemeSelected(int theme);
}
