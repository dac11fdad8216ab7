/*
 * Splash screen: applies the saved theme, shows its layout, then runs LaunchMainRunnable after 500
 * ms. Back presses are ignored during that wait.
 */
package com.cyratra.djhot;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.cyratra.djhot.data.Prefs;
import com.cyratra.djhot.data.UiUtils;

public class SplashActivity extends Activity {
    Handler handler=new Handler();


    public   void applyStoredTheme(){

        int theme= Prefs.getTheme(this);
        if(theme<0){
            theme=0;
            Prefs.setTheme(this, 0);
        }
        UiUtils.applyTheme(this, theme);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A negative saved theme becomes 0. Applying it before super.onCreate lets the splash
        // layout use it.
        applyStoredTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);


        handler.postDelayed(launchRunnable, 500L);
    }
    Runnable launchRunnable = new LaunchMainRunnable(this);
    @Override
    public void onBackPressed() {
    }
}
