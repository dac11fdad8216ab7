/*
 * Forwards a grid tap to AlbumFragment.openList with type 0 and the tapped position, which indexes
 * the fragment's album list.
 */
package com.cyratra.djhot.album;

import android.view.View;
import android.widget.AdapterView;

class AlbumItemClickListener implements AdapterView.OnItemClickListener {
    final AlbumFragment fragment;

    AlbumItemClickListener(AlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parentAdapter, View view, int position, long id) {
        fragment.openList(0, position);
    }
}
