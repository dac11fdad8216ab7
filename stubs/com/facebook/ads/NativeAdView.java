// Stand-in for the Facebook Audience Network NativeAdView (com.facebook.ads, not served): only its ad type.
package com.facebook.ads;

public class NativeAdView {

    public enum Type {
        HEIGHT_100
    }
}
