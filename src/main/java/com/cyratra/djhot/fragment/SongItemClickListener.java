/*
 * Item-click handler set on the song grid in initViews; its body is empty, so tapping a cell runs
 * no code here.
 */
package com.cyratra.djhot.fragment;

import android.view.View;
import android.widget.AdapterView;

class SongItemClickListener implements AdapterView.OnItemClickListener {
    final SongGridFragment fragment;

    SongItemClickListener(SongGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
    }
}
