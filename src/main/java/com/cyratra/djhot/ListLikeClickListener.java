/*
 * Click handler on the list screen that shows the current song's liked state on the like icon,
 * with a crossfade between its background and the icon.
 */
package com.cyratra.djhot;

import android.view.View;

import com.cyratra.djhot.data.Prefs;
import com.cyratra.djhot.data.PlaybackBroadcaster;
import com.cyratra.djhot.data.UiUtils;

class ListLikeClickListener implements View.OnClickListener {
    final ListSongActivity activity;

    ListLikeClickListener(ListSongActivity activity) { this.activity = activity; }

    @Override public void onClick(View v) {
        // Only reads isLiked() for the song at the stored current index. No value is written back.
        activity.findViewById(R.id.ivLike).setSelected(PlaybackBroadcaster.songList.get(Prefs.getCurSongItem(activity.appContext)).isLiked());
        UiUtils.crossfadeViews(activity.findViewById(R.id.vBgLike), activity.findViewById(R.id.ivLike));
    }
}
