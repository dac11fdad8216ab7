/*
 * Gives each TextView built from a layout the bold font from assets; each instance loads the file
 * anew through createFromAsset.
 */
package com.cyratra.djhot.component;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView in the app's bold font (assets/fonts/bold.ttf).
 */
public class MyTextView extends TextView {

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/bold.ttf"));
    }
}
