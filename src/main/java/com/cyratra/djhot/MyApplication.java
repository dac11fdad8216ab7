/*
 * Application setup: installs multidex, then fills ApiConfig's base URL, site name and two paths
 * by decoding stored bytes with XorCodec, and turns off AdsConfig's data encryption.
 */
package com.cyratra.djhot;

import com.cyratra.djhot.config.ApiConfig;
import com.cyratra.djhot.data.XorCodec;

import indonesiamusic.ads.util.AdsConfig;
import indonesiamusic.ads.view.AdsApplication;

public class MyApplication extends AdsApplication {

    @Override
    public void onCreate() {
        // MultiDex is installed before super.onCreate so classes in secondary dex files can load
        // during the parent's setup.
        android.support.multidex.MultiDex.install(getApplicationContext());

        super.onCreate();

        // Site configuration is kept encoded and decoded at startup
        ApiConfig.baseUrl = XorCodec.decodeToString(XorCodec.readRawSound(this));

        ApiConfig.siteName = XorCodec.decodeToString("WgoIVVxWWAEHWANCAAEOWQpWAQRTCgoBUlEED1ATAANaU1BRDFZYAVsBCQQCXFZGDlYBXQsOWgFSUVhWWlUCXg==".getBytes());
        ApiConfig.djhotPath = XorCodec.decodeToString("VlNUNV5ETFACUEZSD15qBxIAVF5aRQ==".getBytes());
        ApiConfig.submitPath = XorCodec.decodeToString("G0YaWzRDWQsYKlRYTARHR0xAA2wZXwpKagkOAFlD".getBytes());


        AdsConfig.encryptData = false;

    }
}
