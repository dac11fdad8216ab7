/*
 * Pager adapter for the main player with two pages. Page 0 is the disc view, holding an optional
 * native ad and the download controls. Page 1 is the playback queue list. As each page is built,
 * its views are stored in MainActivity fields for other handlers to reuse, and its listeners are
 * wired to this adapter.
 */
package com.cyratra.djhot;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyratra.djhot.adapter.SongAdapter;
import com.cyratra.djhot.data.PlaybackBroadcaster;
import com.facebook.ads.NativeAdView;
import indonesiamusic.ads.util.AdsConfig;
import indonesiamusic.ads.view.FbAdsView;

public class MainPagerAdapter extends PagerAdapter {
    final MainActivity activity;
    /**
     * Fetched again at the start of each instantiateItem call.
     */
    private LayoutInflater inflater = null;

    public MainPagerAdapter(MainActivity activity) { this.activity = activity; }

    /**
     * Any position other than 0 builds the queue page. For the count of 2, that means position 1.
     */
    @Override public Object instantiateItem(ViewGroup container, int position) {
        View pageView;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (position == 0) {
            pageView = inflater.inflate(R.layout.viewpage_disk, container, false);
            activity.adsView = (FbAdsView) pageView.findViewById(R.id.myFbAdsView);
            // A native ad is shown only when the ad view exists in the layout and the configured
            // mode is 1.
            if (activity.adsView != null && AdsConfig.getNativeAdMode(activity.appContext) == 1) {
                activity.adsView.showNativeAd(NativeAdView.Type.HEIGHT_100);
            }
            activity.downloadButton = (ImageButton) pageView.findViewById(R.id.myImageButtonDownload);
            activity.downloadButton.setOnClickListener(new DownloadClickListener(this));
            activity.downloadCountLayout = (LinearLayout) pageView.findViewById(R.id.myLayoutSongSoundCloud);
            activity.downloadIconLayout = (LinearLayout) pageView.findViewById(R.id.myLayoutSongInfor);
            activity.downloadCountText = (TextView) pageView.findViewById(R.id.myTextViewPlayCount);
            // Called only after the download button and layout fields point at this page's views.
            activity.updateFooterButtons();
        } else {
            pageView = inflater.inflate(R.layout.viewpage_listview, container, false);
            activity.songListView = (ListView) pageView.findViewById(R.id.myListView);
            // A new SongAdapter replaces queueAdapter each time this page is built. It shares
            // PlaybackBroadcaster.songList rather than holding its own list.
            activity.queueAdapter = new SongAdapter(activity.appContext, PlaybackBroadcaster.songList, new PageRefreshListener(this), new SongSelectListener(this), false);
            // The queue adapter's listeners get this pager adapter, so they reach the activity
            // through adapter.activity.
            activity.songListView.setAdapter(activity.queueAdapter);
        }

        // The page fills the container both ways and is also returned as the key object that
        // isViewFromObject compares.
        container.addView(pageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return pageView;
    }

    @Override public int getCount() {
        return 2;
    }

    @Override public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires each page layout's root view to be a RelativeLayout. Otherwise a
        // ClassCastException is thrown here.
        container.removeView((RelativeLayout) object);
    }

    @Override public boolean isViewFromObject(View view, Object object) {
        // A page matches its key when they are the same object, since instantiateItem returns the
        // view itself.
        return view == (RelativeLayout) object;
    }
}
