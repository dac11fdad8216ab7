/*
 * Callback contract for scroll events: direction changes, each position update with touch and
 * scroll flags, and idleness.
 */
package com.cyratra.djhot.component.observable;

public interface ScrollListener {
    void onDirectionChanged(ScrollDirection direction);

    void onScrolled(int scrollY, boolean touched, boolean scroll);

    void onScrollIdle();
}
