// Stand-in for the ad SDK's AdParser (indonesiamusic.ads, not served): reads the stand-in ad service's
// JSON.
package indonesiamusic.ads.network.parser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import indonesiamusic.ads.model.AdItem;

public class AdParser {

    /** The text of one field of a JSON object. */
    public static String getField(String json, String field) throws JSONException {
        return new JSONObject(json).getString(field);
    }

    /** A JSON array of apps, each with "name" and "url". */
    public static List<AdItem> parseAdItems(String json) throws JSONException {
        JSONArray array = new JSONArray(json);
        List<AdItem> items = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            AdItem item = new AdItem();
            item.name = o.optString("name");
            item.url = o.optString("url");
            items.add(item);
        }
        return items;
    }
}
