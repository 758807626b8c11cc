// Stand-in for the ad service's interstitial ad (InterstitialAd); ad service not served here.
// A load makes no network call and marks the ad loaded; show logs it and counts it in shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    /** How many interstitials were shown in this process (read by tests). */
    public static int shown;
    public String unitId;
    public boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        // Counts a show even when nothing is loaded; the real ad then shows nothing.
        loaded = false;
        shown++;
        Log.i("InterstitialAd", "interstitial shown (stand-in): " + unitId);
    }
}
