/*
 * Reads and writes app settings in one private SharedPreferences file, music_pref. Four generic
 * helpers do the work, and each named getter and setter calls them with a fixed key. Int reads
 * default to -1 and boolean reads to false when a key was never written, so an unset int differs
 * from a stored zero. Writes use commit, which saves synchronously before returning.
 */
package com.cyratra.djhot.data;

import android.content.Context;
import android.content.SharedPreferences;

public class Prefs {
    public static void setCurSongItem(Context context, int position) {
        // Stored under CUR_SONG_ITEM; getCurSongItem returns -1 until the first save.
        putIntPref("CUR_SONG_ITEM", position, context);
    }

    /**
     * Alarm start time and current alarm time live under separate int keys.
     */
    public static void setStartTimeAlarm(Context context, int time) {
        putIntPref("START_TIME_ALARM", time, context);
    }

    public static int getCurSongItem(Context context) {
        return getIntPref("CUR_SONG_ITEM", context);
    }

    public static void setCurTimeAlarm(Context context, int time) {
        putIntPref("CUR_TIME_ALARM", time, context);
    }

    public static int getCurTimeAlarm(Context context) {
        return getIntPref("CUR_TIME_ALARM", context);
    }

    public static int getStartTimeAlarm(Context context) {
        return getIntPref("START_TIME_ALARM", context);
    }

    public static boolean isPlaying(Context context) {
        // False both when stopped was stored and when nothing was stored yet.
        return getBooleanPref("PLAY_STATUS", context);
    }

    public static void setPlayStatus(Context context, boolean status) {
        putBooleanPref("PLAY_STATUS", status, context);
    }

    public static void setRepeatMode(Context context, int mode) {
        // An int whose meaning callers define; it reads -1 when unset.
        putIntPref("REPEAT_MUSIC", mode, context);
    }

    public static int getRepeatMode(Context context) {
        return getIntPref("REPEAT_MUSIC", context);
    }

    public static void setEqBand(Context context, int band, int level) {
        // One key per band: band 3 with level 150 is saved as Eq_3 = 150, and getEqBand(context,
        // 3) later returns 150, or -1 if it was never set.
        putIntPref("Eq_" + band, level, context);
    }

    public static int getEqBand(Context context, int band) {
        return getIntPref("Eq_" + band, context);
    }

    public static void setShuffle(Context context, boolean randOrder) {
        putBooleanPref("SHUFFLE_MUSIC", randOrder, context);
    }

    public static boolean isShuffle(Context context) {
        return getBooleanPref("SHUFFLE_MUSIC", context);
    }

    public static void setTheme(Context context, int theme) {
        // Index as taken by UiUtils.applyTheme; an unset -1 falls to that method's default theme.
        putIntPref("CurTheme", theme, context);
    }

    public static int getTheme(Context context) {
        return getIntPref("CurTheme", context);
    }

    public static void setEqualizerEnabled(Context context, boolean enabled) {
        putBooleanPref("Equalizer_enable", enabled, context);
    }

    public static boolean isEqualizerEnabled(Context context) {
        return getBooleanPref("Equalizer_enable", context);
    }

    public static int getPreset(Context context) {
        return getIntPref("Preset", context);
    }

    public static void setPreset(Context context, int preset) {
        putIntPref("Preset", preset, context);
    }

    public static void setBassBoost(Context context, int value) {
        putIntPref("BassBoost", value, context);
    }

    public static int getBassBoost(Context context) {
        return getIntPref("BassBoost", context);
    }

    public static int getVirtualizer(Context context) {
        return getIntPref("Virtualizer", context);
    }

    public static void setVirtualizer(Context context, int value) {
        putIntPref("Virtualizer", value, context);
    }

    public static void setServiceOk(Context context, int value) {
        putIntPref("SERVICE_OK", value, context);
    }

    public static int getServiceOk(Context context) {
        return getIntPref("SERVICE_OK", context);
    }

    public static int getIntPref(String key, Context context) {
        // A stored -1 cannot be told apart from a missing key.
        return context.getSharedPreferences("music_pref", Context.MODE_PRIVATE).getInt(key, -1);
    }

    public static void putIntPref(String key, int value, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("music_pref", Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        // commit blocks until written, so a read right after sees the value.
        editor.commit();
    }

    public static boolean getBooleanPref(String key, Context context) {
        return context.getSharedPreferences("music_pref", Context.MODE_PRIVATE).getBoolean(key, false);
    }

    /**
     * The Boolean is unboxed for putBoolean, so null throws NullPointerException.
     */
    public static void putBooleanPref(String key, Boolean value, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("music_pref", Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }
}
