// Stand-in for ParallaxListView of the ParallaxScroll library (com.nirhart.parallaxscroll, not served):
// a ListView whose parallaxed header is a plain header.
package com.nirhart.parallaxscroll.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class ParallaxListView extends ListView {

    public ParallaxListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addParallaxedHeaderView(View v) {
        addHeaderView(v);
    }
}
