/*
 * Animator listener whose start and end callbacks do nothing, so attaching it leaves the animation
 * unchanged.
 */
package com.cyratra.djhot.data;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class EmptyAnimatorListener extends AnimatorListenerAdapter {
    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }
}
