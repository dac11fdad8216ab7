/*
 * When an animation ends, sets both given views to INVISIBLE, which hides them but keeps their
 * layout space; UiUtils.crossfadeViews attaches it.
 */
package com.cyratra.djhot.data;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class HideViewsOnEnd extends AnimatorListenerAdapter {
    final View show;
    final View hide;

    HideViewsOnEnd(View show, View hide) {
        this.show = show;
        this.hide = hide;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        show.setVisibility(View.INVISIBLE);
        hide.setVisibility(View.INVISIBLE);
    }
}
