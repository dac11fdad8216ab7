/*
 * Handles a page of new songs for SongGridFragment, in the same way HotSongsCallback does for hot
 * songs. Whatever the result, the loading view is hidden and isLoading is reset so the next load
 * may start. Either the footer (load-more) or the swipe spinner (refresh) is stopped. A good
 * response is decrypted, its service_status is saved and applied, paging is updated and its items
 * are appended through parseSongs. Network or parse failures show an error only while the grid is
 * empty.
 */
package com.cyratra.djhot.fragment;

import android.view.View;

import com.cyratra.djhot.R;
import com.cyratra.djhot.data.Prefs;
import com.cyratra.djhot.data.UiUtils;
import com.cyratra.djhot.data.UrlSafeCrypto;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class NewSongsCallback implements Callback<Object> {
    final SongGridFragment fragment;
    /**
     * Decides which indicator to stop and whether to clear existing songs. It is true for refresh,
     * retry and the initial load.
     */
    final boolean refresh;

    NewSongsCallback(SongGridFragment fragment,boolean refresh) {
        this.fragment = fragment;
        this.refresh=refresh;
    }
    @Override
    public void failure(RetrofitError retrofitError) {
        fragment.hideLoading();
        fragment.isLoading = false;
        if (!refresh)
            fragment.footerLayout.setVisibility(View.GONE);
        else
            fragment.setRefreshing(false);
        // With songs already on screen, a failed load-more leaves them visible and shows no error.
        if (fragment.songAdapter.getSongs() == null
                || fragment.songAdapter.getSongs().size() == 0) {
            fragment.showError(SongGridFragment.mainActivity.getString(R.string.network_not_available));
        }
    }

    @Override
    public void success(Object object, Response response) {
        fragment.hideLoading();
        fragment.isLoading = false;
        if (!refresh)
            fragment.footerLayout.setVisibility(View.GONE);
        else
            fragment.setRefreshing(false);

        if (object == null) {
            fragment.showError(SongGridFragment.mainActivity.getString(R.string.server_is_maintain));
        } else {
            String body = new Gson().toJson(object);
            try {
                String json = UrlSafeCrypto.decrypt(UiUtils.extractData(body));
                JSONObject jObject = new JSONObject(json);

                // HotAppsFragment.loadApps reads this same field and only requests apps when it is
                // 1.
                SongGridFragment.mainActivity.recommendedAppStatus = jObject.optInt("service_status");
                Prefs.setServiceOk(SongGridFragment.mainActivity, SongGridFragment.mainActivity.recommendedAppStatus);
                if (SongGridFragment.mainActivity.recommendedAppStatus == 0) {
                    fragment.songs.removeAll(fragment.songs);
                    fragment.songAdapter.notifyDataSetChanged();
                    fragment.showError(SongGridFragment.mainActivity.getString(R.string.server_is_maintain));
                } else {
                    fragment.totalPages = jObject.optInt("total_page");
                    // nextPage follows the server's page rather than a local counter: current_page
                    // 1 gives 2 for the next scroll load.
                    fragment.nextPage = jObject.optInt("current_page") + 1;

                    String result = jObject.toString();
                    if (result != null && !result.isEmpty()) {
                        if (refresh) {
                            // Only a refresh clears the list; a load-more response is appended
                            // after the existing songs.
                            fragment.songs.removeAll(fragment.songs);
                        }
                        fragment.parseSongs(result);
                    } else {
                        fragment.showError(SongGridFragment.mainActivity.getString(R.string.network_not_available));
                    }
                }
            } catch (JSONException e) {
                if (fragment.songAdapter.getSongs().size() == 0) {
                    fragment.showError(SongGridFragment.mainActivity.getString(R.string.network_not_available));
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (fragment.songAdapter.getSongs().size() == 0) {
                    fragment.showError(SongGridFragment.mainActivity.getString(R.string.network_not_available));
                }
            }
        }
    }
}
