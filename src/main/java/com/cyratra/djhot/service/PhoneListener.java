/*
 * Pauses playback when a call rings or is answered, and resumes it when the phone goes idle.
 * Resuming happens only if the pause came from a call, as the service's pausedByCall flag records.
 */
package com.cyratra.djhot.service;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.cyratra.djhot.data.Prefs;

class PhoneListener extends PhoneStateListener {
    private MediaPlayService service;

    PhoneListener(MediaPlayService service) {
        this.service = service;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                if (service.mediaPlayer != null) {
                    // A track the user paused before the call stays paused, because the flag was
                    // never set for it.
                    if (service.pausedByCall) {
                        service.pausedByCall = false;
                        Prefs.setPlayStatus(service, true);
                        service.resumePlayback();
                    }
                }
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
            case TelephonyManager.CALL_STATE_RINGING:
                // Only playback that is both marked as playing in Prefs and actually playing is
                // paused; RINGING and OFFHOOK share this branch.
                if (Prefs.isPlaying(service) && service.mediaPlayer != null && service.mediaPlayer.isPlaying()) {

                    service.pausePlayback();
                    Prefs.setPlayStatus(service, false);
                    service.pausedByCall = true;
                }
                break;
        }
    }
}
