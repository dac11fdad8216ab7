/*
 * Static UI helpers: duration formatting, JSON data extraction, theme selection by index, text
 * sharing, two view animations, a running-service check and a store-page launcher. Both animation
 * helpers start their AnimatorSet at once, using interpolators shared across calls. crossfadeViews
 * ends with both views invisible through HideViewsOnEnd.
 */
package com.cyratra.djhot.data;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import com.cyratra.djhot.R;

import org.json.JSONException;
import org.json.JSONObject;

public class UiUtils {

    private static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
    private static final AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    /**
     * A tension of 4 makes popIn's scale-up pass 1 before it settles.
     */
    private static final OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4);

    /**
     * Turns seconds into text: hours appear only when nonzero and get two digits, while minutes
     * and seconds always show two digits. For 3725, hour is 1, min 2 and sec 5, giving 01:02:05.
     * For 65 it gives 01:05, and for 0 it gives 00:00.
     */
    public static String formatDuration(int duration) {
        int hour = duration / 3600;
        int min = (duration % 3600) / 60;
        int sec = (duration % 3600) % 60;
        String res = "";
        if (hour > 0) {
            if (hour < 10) {
                res = res + 0;
            }
            res = res + hour + ":";
        }
        if (min > 0) {
            if (min < 10) {
                res = res + 0;
            }
            res = res + min + ":";
        } else {
            res = res + "00" + ":";
        }
        if (sec < 10) {
            res = res + 0;
        }
        res = res + sec;

        return res;
    }


    /**
     * Malformed JSON throws JSONException, but a missing data key does not throw, because
     * optString supplies a default.
     */
    public static String extractData(String body) throws JSONException {
        JSONObject jsonObject = new JSONObject(body);
        return jsonObject.optString("data");
    }

    /**
     * Index 0 picks AppTheme, and index n from 1 to 9 picks AppTheme(n+1). Any other index,
     * including an unset -1 from Prefs, falls back to AppTheme. It has to run before the activity
     * creates its views to take effect.
     */
    public static void applyTheme(Context context, int theme) {
        switch (theme) {
            case 0:
                context.setTheme(R.style.AppTheme);
                break;
            case 1:
                context.setTheme(R.style.AppTheme2);
                break;
            case 2:
                context.setTheme(R.style.AppTheme3);
                break;
            case 3:
                context.setTheme(R.style.AppTheme4);
                break;
            case 4:
                context.setTheme(R.style.AppTheme5);
                break;
            case 5:
                context.setTheme(R.style.AppTheme6);
                break;
            case 6:
                context.setTheme(R.style.AppTheme7);
                break;
            case 7:
                context.setTheme(R.style.AppTheme8);
                break;
            case 8:
                context.setTheme(R.style.AppTheme9);
                break;
            case 9:
                context.setTheme(R.style.AppTheme10);
                break;
            default:
                context.setTheme(R.style.AppTheme);
                break;
        }
    }

    /**
     * Opens a chooser titled Share via for a plain-text ACTION_SEND carrying the subject and body.
     */
    public static void shareText(Context context, String subject, String body) {
        Intent txtIntent = new Intent(android.content.Intent.ACTION_SEND);
        txtIntent.setType("text/plain");
        txtIntent.putExtra(android.content.Intent.EXTRA_TEXT, body);
        txtIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        context.startActivity(Intent.createChooser(txtIntent, "Share via"));
    }

    /**
     * Both views start visible at scale 0.1. The show view scales to 1 over 200 ms while its alpha
     * fades from 1 to 0 after a 150 ms delay. Meanwhile the hide view scales to 1 over 300 ms.
     * Once its vertical scale-in ends, it shrinks to 0 over another 300 ms. About 600 ms in,
     * HideViewsOnEnd makes both views invisible.
     */
    public static void crossfadeViews(View show, View hide) {
        show.setVisibility(View.VISIBLE);
        hide.setVisibility(View.VISIBLE);
        show.setScaleY(.1f);
        show.setScaleX(.1f);
        show.setAlpha(1f);

        hide.setScaleY(.1f);
        hide.setScaleX(.1f);

        AnimatorSet set = new AnimatorSet();

        ObjectAnimator showScaleY = ObjectAnimator.ofFloat(show, "scaleY", .1f, 1f);
        showScaleY.setDuration(200);
        showScaleY.setInterpolator(decelerateInterpolator);

        ObjectAnimator showScaleX = ObjectAnimator.ofFloat(show, "scaleX", .1f, 1f);
        showScaleX.setDuration(200);
        showScaleX.setInterpolator(decelerateInterpolator);

        ObjectAnimator hideAlpha = ObjectAnimator.ofFloat(show, "alpha", 1f, 0f);
        hideAlpha.setDuration(200);
        hideAlpha.setStartDelay(150);
        hideAlpha.setInterpolator(decelerateInterpolator);

        ObjectAnimator scaleIn = ObjectAnimator.ofFloat(hide, "scaleY", .1f, 1f);
        scaleIn.setDuration(300);
        scaleIn.setInterpolator(decelerateInterpolator);

        ObjectAnimator scaleInX = ObjectAnimator.ofFloat(hide, "scaleX", .1f, 1f);
        scaleInX.setDuration(300);
        scaleInX.setInterpolator(decelerateInterpolator);

        ObjectAnimator scaleOut = ObjectAnimator.ofFloat(hide, "scaleY", 1f, 0f);
        scaleOut.setDuration(300);
        scaleOut.setInterpolator(accelerateInterpolator);

        ObjectAnimator scaleOutX = ObjectAnimator.ofFloat(hide, "scaleX", 1f, 0f);
        scaleOutX.setDuration(300);
        scaleOutX.setInterpolator(accelerateInterpolator);

        set.playTogether(
                showScaleY,
                showScaleX,
                hideAlpha,
                scaleIn,
                scaleInX
        );
        set.play(scaleOut).with(scaleOutX).after(scaleIn);
        set.addListener(new HideViewsOnEnd(show, hide));

        set.start();
    }

    /**
     * Spins the view a full turn over 300 ms with acceleration. Only then does it scale both axes
     * from 0.2 to 1 over 300 ms with overshoot.
     */
    public static void popIn(View v) {
        AnimatorSet set = new AnimatorSet();

        ObjectAnimator rot = ObjectAnimator.ofFloat(v, "rotation", 0f, 360f);
        rot.setDuration(300);
        rot.setInterpolator(accelerateInterpolator);

        ObjectAnimator scaleXIn = ObjectAnimator.ofFloat(v, "scaleX", .2f, 1f);
        scaleXIn.setDuration(300);
        scaleXIn.setInterpolator(overshootInterpolator);

        ObjectAnimator scaleYIn = ObjectAnimator.ofFloat(v, "scaleY", .2f, 1f);
        scaleYIn.setDuration(300);
        scaleYIn.setInterpolator(overshootInterpolator);
        scaleYIn.addListener(new EmptyAnimatorListener());

        set.play(scaleXIn).with(scaleYIn).after(rot);
        set.start();
    }

    /**
     * Compares every running service's class name case-insensitively; false when none match.
     */
    public static boolean isServiceRunning(Context context, String serviceName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (service.service.getClassName().equalsIgnoreCase(serviceName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Tries the market scheme first; if no app handles it, the ActivityNotFoundException path
     * opens the same listing on the web store page.
     */
    public static void openStoreListing(Context context, String appId) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appId));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appId)));
        }
    }
}
