/*
 * Feeds a grid with one cell per ad item, reusing recycled cells and filling each with a fixed
 * default icon and the item's name.
 */
package com.cyratra.djhot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratra.djhot.R;

import java.util.List;

import indonesiamusic.ads.model.AdItem;

/**
 * One cell per recommended app: icon and name. Taps are handled by the grid's listener.
 */
public class AppAdapter extends BaseAdapter {
    private final Context context;
    private final List<AdItem> apps;

    public AppAdapter(Context context, List<AdItem> apps) {
        this.context = context;
        this.apps = apps;
    }

    @Override
    public int getCount() { return apps.size(); }

    @Override
    public Object getItem(int position) { return apps.get(position); }

    /**
     * The position serves as the id, so an id names the same app only while the list is unchanged.
     */
    @Override
    public long getItemId(int position) { return position; }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as is; both of its views are reset below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_app, parent, false);
        }
        ((ImageView) convertView.findViewById(R.id.myImageViewAppIcon)).setImageResource(R.drawable.bg_default_albulm);
        ((TextView) convertView.findViewById(R.id.myTextViewAppName)).setText(apps.get(position).name);
        return convertView;
    }
}
