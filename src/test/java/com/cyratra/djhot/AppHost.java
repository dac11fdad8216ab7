package com.cyratra.djhot;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cyratra.djhot.config.ApiConfig;
import com.cyratra.djhot.data.PlaybackBroadcaster;
import com.cyratra.djhot.data.ToastHelper;
import com.cyratra.djhot.database.SongDao;
import com.cyratra.djhot.database.SongDatabaseHelper;
import com.cyratra.djhot.service.MediaPlayService;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import mediaprovider.MediaProvider;
import songserver.SongServer;

/**
 * The host's part that Robolectric lacks, so that the app runs here as Android would run it: the
 * song server's stand-in, the media provider's stand-in, media info for the player, the
 * services that the app starts, and the frames that run the views' scroll animations. StartApp
 * (the README's start command) and the tests start the app through it.
 */
@RunWith(RobolectricTestRunner.class)
// The device's audio effects, which Robolectric emulates only in part.
@Config(shadows = {DeviceAudioEffect.class, DeviceAudioEffect.DeviceEqualizer.class})
public class AppHost {

    public SongServer server;
    public ServiceController<MediaPlayService> service;

    @Before
    public void setUpHost() throws Exception {
        // Each run is a new process: the app's singletons start empty.
        for (Class<?> single : new Class<?>[] {SongDao.class, SongDatabaseHelper.class, ToastHelper.class}) {
            ReflectionHelpers.setStaticField(single, "instance", null);
        }
        PlaybackBroadcaster.songList = new ArrayList<>();
        server = new SongServer();
        server.start();
        // MyApplication has set baseUrl from its own resource; the run points it at the stand-in.
        ApiConfig.baseUrl = server.baseUrl();
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180000, 0));
        DeviceAudioEffect.engines.clear();
        DeviceAudioEffect.missing.clear();
    }

    @After
    public void tearDownHost() {
        server.stop();
    }

    /** The start: the launcher activity, then what it starts after its 500 ms. */
    public MainActivity start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent next = shadowOf(splash).getNextStartedActivity();
        Class<? extends Activity> named = ReflectionHelpers.loadClass(getClass().getClassLoader(),
                next.getComponent().getClassName()).asSubclass(Activity.class);
        MainActivity main = (MainActivity) Robolectric.buildActivity(named, next).setup().get();
        advance(1000);
        return main;
    }

    /** Runs the main looper, the app's answers from other threads and the services it starts until all is quiet. */
    public void idle() {
        int quiet = 0;
        for (int i = 0; i < 200 && quiet < 12; i++) {
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            for (View root : ((ShadowWindowManagerImpl) Shadow.extract(
                    RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE))).getViews()) {
                frame(root);
            }
            busy |= runServices();
            quiet = busy ? 0 : quiet + 1;
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Passes time on the main looper (timers, the player's progress). */
    public void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        idle();
    }

    /** Robolectric draws no frames; a frame's computeScroll runs the scroll animations (panel, drawer). */
    private static void frame(View v) {
        v.computeScroll();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            frame(((ViewGroup) v).getChildAt(i));
        }
    }

    /** Hands each started or stopped service to Robolectric, which records but does not run them. */
    boolean runServices() {
        Application app = RuntimeEnvironment.getApplication();
        boolean any = false;
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            any = true;
            if (!MediaPlayService.class.getName().equals(intent.getComponent().getClassName())) {
                continue;
            }
            if (service == null) {
                service = Robolectric.buildService(MediaPlayService.class, intent).create();
                setRunning(app, true);
            }
            service.withIntent(intent).startCommand(0, 1);
        }
        while ((intent = shadowOf(app).getNextStoppedService()) != null) {
            any = true;
            stopService();
        }
        if (service != null && shadowOf(service.get()).isStoppedBySelf()) {
            stopService();
        }
        return any;
    }

    private void stopService() {
        if (service != null) {
            service.destroy();
            service = null;
            setRunning(RuntimeEnvironment.getApplication(), false);
        }
    }

    private static void setRunning(Application app, boolean running) {
        List<ActivityManager.RunningServiceInfo> list = new ArrayList<>();
        if (running) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(app, MediaPlayService.class);
            list.add(info);
        }
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setServices(list);
    }

    /** What the screen shows: the title, the tabs, then the texts and list rows that are shown. */
    public static List<String> screen(View root) {
        List<String> lines = new ArrayList<>();
        collect(root, lines);
        return lines;
    }

    private static void collect(View v, List<String> lines) {
        if (v.getVisibility() != View.VISIBLE || v instanceof NavigationView) {
            return;
        }
        if (v instanceof Toolbar) {
            TextView title = v.findViewById(R.id.myTextViewTitle);
            lines.add("title: " + (title == null ? ((Toolbar) v).getTitle() : title.getText()));
        } else if (v instanceof TabLayout) {
            TabLayout tabs = (TabLayout) v;
            List<String> names = new ArrayList<>();
            for (int i = 0; i < tabs.getTabCount(); i++) {
                names.add((i == tabs.getSelectedTabPosition() ? "*" : "") + tabs.getTabAt(i).getText());
            }
            lines.add("tabs: " + String.join(" | ", names));
        } else if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) v;
            for (int i = 0; i < list.getCount(); i++) {
                List<String> cell = new ArrayList<>();
                collectTexts(list.getAdapter().getView(i, null, (ViewGroup) v), cell);
                lines.add("  " + i + ": " + String.join(" / ", cell));
            }
        } else if (v instanceof TextView) {
            CharSequence text = ((TextView) v).getText();
            if (text != null && text.length() > 0) {
                lines.add(text.toString());
            }
        } else if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (!(v instanceof ViewPager) || group.getChildAt(i) == page((ViewPager) v)) {
                    collect(group.getChildAt(i), lines);
                }
            }
        }
    }

    /** The page that a pager shows: its pages lie side by side, one width each. */
    public static View page(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    private static void collectTexts(View v, List<String> texts) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            texts.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectTexts(((ViewGroup) v).getChildAt(i), texts);
            }
        }
    }
}
