// Stand-in for the ad SDK's push registration service (indonesiamusic.ads, not served): registers nothing.
package indonesiamusic.ads.service.gcm;

import android.app.IntentService;
import android.content.Intent;

public class RegistrationIntentService extends IntentService {

    public RegistrationIntentService() {
        super("RegistrationIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
    }
}
