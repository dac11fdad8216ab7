/*
 * Grid of recommended apps fetched from the ad server. initViews builds the list, the adapter, the
 * listeners and a LoadingLayout that serves as both spinner and error view. loadApps sends the
 * request only when the service status allows it and the list is empty. AppsCallback then fills
 * the list or reports an error through showError and hideLoading. Taps open the item's URL through
 * AppClickListener.
 */
package com.cyratra.djhot.fragment;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.cyratra.djhot.MainActivity;
import com.cyratra.djhot.R;
import com.cyratra.djhot.adapter.AppAdapter;
import com.cyratra.djhot.component.LoadingLayout;

import indonesiamusic.ads.model.AdItem;
import indonesiamusic.ads.network.api.AdApiClient;
import indonesiamusic.ads.util.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

public class HotAppsFragment extends Fragment {
	/**
	 * Static and set only by newInstance; AppsCallback and AppClickListener read it as well.
	 */
	static MainActivity activity;
	private GridView gridView;
	private LoadingLayout loadingLayout;

	public HotAppsFragment() {
		super();
	}
	/**
	 * Created in initViews; AppsCallback empties and refills it in place.
	 */
	public List<AdItem> apps;
	public static HotAppsFragment newInstance(MainActivity mainActivity) {
		HotAppsFragment f = new HotAppsFragment();
		activity = mainActivity;
		return f;
	}
	AppAdapter adapter;

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	protected void showLoading() {
		loadingLayout.setVisibility(View.VISIBLE);
		loadingLayout.setLoading(true);
	}

	protected void hideLoading() {
		loadingLayout.setVisibility(View.GONE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
				  Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_hot_apps, container, false);
		initViews(root);
		return root;
	}

	public void loadApps() {
		// recommendedAppStatus is written by the song callbacks from the server's service_status.
		// Any value other than 1 shows the maintenance message.
		if (activity.recommendedAppStatus == 1) {
			// Skips the request once apps are loaded, so a retry after a successful load does
			// nothing.
			if (apps == null || apps.size() == 0) {
				showLoading();
				String packageName = activity.getPackageName();
				String version = "";
				// On NameNotFoundException the version stays the empty string.
				try {
					version = DeviceUtils.getVersionName(activity);
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
				String androidId = DeviceUtils.getAndroidId();

				String refCode = DeviceUtils.getPreference(activity, "refcode");
				String country = DeviceUtils.getCountry(activity);
				String connectType = DeviceUtils.getConnectionType(activity);

				AdApiClient.getService(false)
						.update(
								refCode,
								androidId,
								country,
								connectType,
								version,
								packageName,
								"1.0.1",
								new AppsCallback(this));


			}
		} else {
			showError(activity.getString(R.string.server_is_maintain));
		}
	}

	protected void showError(String message) {
		loadingLayout.setVisibility(View.VISIBLE);
		loadingLayout.showMessage(message, false);
	}

	protected void initViews(View v) {
		v.findViewById(R.id.tv_error_message).setVisibility(View.GONE);
		apps = new ArrayList<>();
		adapter = new AppAdapter(activity, apps);
		gridView = (GridView) v.findViewById(R.id.myGridview);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AppsItemClickListener(this));

		loadingLayout = (LoadingLayout) v.findViewById(R.id.myLoadingLayout);
		loadingLayout.setOnclick(new AppsRetryListener(this));
		hideLoading();

		gridView.setAdapter(adapter);

		// setOnItemClickListener keeps one listener, so this replaces the AppsItemClickListener
		// set above.
		gridView.setOnItemClickListener(new AppClickListener(HotAppsFragment.this));
	}
}
