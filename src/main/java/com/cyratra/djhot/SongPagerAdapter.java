/*
 * Supplies the two pages of the list activity's view pager and wires each inflated page back into
 * that activity's fields. Position 0 inflates the disk view, shows a native ad when ad mode is 1,
 * and hooks up the download button and its count views. It then asks the activity to update the
 * button. Every other position inflates the song list and builds a new queue adapter over the
 * shared static song list, with the refresh and item-action callbacks. Pages are removed and
 * matched by treating the page object as a RelativeLayout.
 */
package com.cyratra.djhot;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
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

public class SongPagerAdapter extends PagerAdapter {
    /**
     * Fetched again on each instantiateItem call, so it carries nothing between pages.
     */
    private LayoutInflater inflater = null;

    final ListSongActivity activity;
    public SongPagerAdapter(ListSongActivity activity) {
        super();
        this.activity =activity;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View viewLayout;
        if (position == 0) { // first page: disk view with the download controls
            viewLayout = inflater.inflate(R.layout.viewpage_disk, container, false);
            activity.adsView = (FbAdsView)viewLayout.findViewById(R.id.myFbAdsView);
            if (activity.adsView!=null) {
                if (AdsConfig.getNativeAdMode(activity.appContext)==1){
                    activity.adsView.showNativeAd(NativeAdView.Type.HEIGHT_100);
                }
            }
            activity.downloadButton = (ImageButton) viewLayout.findViewById(R.id.myImageButtonDownload);
            activity.downloadButton.setOnClickListener(new ListDownloadClickListener(this));
            activity.downloadCountLayout = (LinearLayout) viewLayout.findViewById(R.id.myLayoutSongSoundCloud);
            activity.downloadIconLayout = (LinearLayout) viewLayout.findViewById(R.id.myLayoutSongInfor);
            activity.downloadCountText = (TextView)viewLayout.findViewById(R.id.myTextViewPlayCount);
            activity.updateDownloadButton();
        } else { // second page: list of songs
            viewLayout = inflater.inflate(R.layout.viewpage_listview, container, false);
            activity.songListView = (ListView) viewLayout.findViewById(R.id.myListView);
            // Each time this page is built, a new adapter replaces the activity's queueAdapter,
            // which ItemActionListener reads to turn indices into songs.
            activity.queueAdapter = new SongAdapter(activity.appContext, PlaybackBroadcaster.songList, new ListRefreshCallback(this), new ItemActionListener(this),false);
            activity.songListView.setAdapter(activity.queueAdapter);
        }
        // FILL_PARENT on both axes makes each page fill the pager.
        container.addView(viewLayout,LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
        return viewLayout;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast needs every page layout's root to be a RelativeLayout; isViewFromObject below
        // matches pages by plain reference equality with the returned view.
        container.removeView((RelativeLayout) object);
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((RelativeLayout) object);
    }
    @Override
    public int getCount() {
        return 2; // number of pages in ViewPager
    }
}
