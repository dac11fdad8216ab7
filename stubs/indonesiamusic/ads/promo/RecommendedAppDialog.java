// Stand-in for the ad SDK's RecommendedAppDialog (indonesiamusic.ads, not served): lists the apps of
// the stand-in ad service; a tap opens the app's page.
package indonesiamusic.ads.promo;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import indonesiamusic.ads.ad.WebViewActivity;
import indonesiamusic.ads.listener.TitleLoadListener;
import indonesiamusic.ads.model.AdItem;
import indonesiamusic.ads.network.api.AdApiClient;

public class RecommendedAppDialog extends Dialog implements AdapterView.OnItemClickListener {
    private final TitleLoadListener listener;
    private final List<AdItem> apps = new ArrayList<>();

    public RecommendedAppDialog(Context context, TitleLoadListener listener) {
        super(context);
        this.listener = listener;
    }

    /** Lists the service's apps and tells the listener whether there were any; the title is kept. */
    public void loadApps() {
        apps.clear();
        apps.addAll(AdApiClient.items);
        List<String> names = new ArrayList<>();
        for (AdItem app : apps) {
            names.add(app.name);
        }
        ListView listView = new ListView(getContext());
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(this);
        setContentView(listView);
        listener.onTitleChanged(!apps.isEmpty(), null);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("URL", apps.get(position).url);
        getContext().startActivity(intent);
    }
}
