/*
 * Forwards a grid tap to ArtistFragment.openList with type 1 and the tapped position, which
 * indexes the fragment's artist list.
 */
package com.cyratra.djhot.album;

import android.view.View;
import android.widget.AdapterView;

class ArtistItemClickListener implements AdapterView.OnItemClickListener {
    final ArtistFragment fragment;

    ArtistItemClickListener(ArtistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parentAdapter, View view, int position, long id) {
        fragment.openList(1, position);
    }
}
