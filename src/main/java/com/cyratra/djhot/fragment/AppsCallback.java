/*
 * Handles the apps request sent by HotAppsFragment.loadApps. Every outcome first hides the loading
 * view. A failed request, an empty body, an empty parsed list or any parse error shows an error
 * message instead. On success the "data" field is decoded and parsed into AdItems, which replace
 * the contents of fragment.apps in place before the adapter is told to redraw.
 */
package com.cyratra.djhot.fragment;

import com.cyratra.djhot.R;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONException;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import indonesiamusic.ads.model.AdItem;
import indonesiamusic.ads.network.parser.AdParser;
import indonesiamusic.ads.util.AdSettings;
import indonesiamusic.ads.util.DeviceUtils;
import indonesiamusic.ads.util.StringDecoder;

class AppsCallback implements Callback<Object> {
    final HotAppsFragment fragment;

    AppsCallback(HotAppsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        fragment.hideLoading();
        fragment.showError(HotAppsFragment.activity.getString(R.string.network_not_available));
    }

    @Override
    public void success(Object object, Response response) {
        fragment.hideLoading();
        // Re-serialises the Retrofit result to JSON text so AdParser can read fields from it.
        String body = new Gson().toJson(object);
        if (body == null || body.equals("")) {
            fragment.showError(HotAppsFragment.activity.getString(R.string.opps));
            return;
        }
        try {
            String data = AdParser.getField(body, "data");
            List<AdItem> apps = AdParser.parseAdItems(StringDecoder.decode(data));
            if (apps == null || apps.size() <= 0) {
                fragment.showError(HotAppsFragment.activity.getString(R.string.opps));
            } else {
                // removeAll with the list itself empties it. This is the same list object handed
                // to AppAdapter in initViews, so it is changed in place rather than reassigned.
                fragment.apps.removeAll(fragment.apps);
                fragment.apps.addAll(apps);
                // insert the Facebook item when enabled and the Facebook app is installed
                if (AdSettings.getFacebookItemFlag(HotAppsFragment.activity) == 1
                        && DeviceUtils.isAppInstalled("com.facebook.katana", HotAppsFragment.activity)) {
                    AdItem app = new AdItem();
                    app.isFacebookItem = true;
                    // With more than two items the entry goes in the middle: 7 apps gives index 7
                    // / 2 = 3, the fourth slot. With one or two apps it is appended.
                    if (fragment.apps.size() > 2)
                        fragment.apps.add(fragment.apps.size() / 2, app);
                    else
                        fragment.apps.add(app);
                }
                fragment.adapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            fragment.showError(HotAppsFragment.activity.getString(R.string.opps));
        } catch (UnsupportedEncodingException e) {
            fragment.showError(HotAppsFragment.activity.getString(R.string.opps));
            e.printStackTrace();
        } catch (Exception e) {
            fragment.showError(HotAppsFragment.activity.getString(R.string.opps));
            e.printStackTrace();
        }
    }
}
