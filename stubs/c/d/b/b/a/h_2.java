// Stand-in for the ad service's interstitial ad (InterstitialAd); ad service not served here.
// A load makes no network call and marks the ad loaded; show logs it and counts it in h_2.shown.
package c.d.b.b.a;

import android.content.Context;
import android.util.Log;

public class h_2 {
    /** How many interstitials were shown in this process (read by tests). */
    public static int shown;
    public String unitId;
    public final Ad a = new Ad();

    public h_2(Context context) {
    }

    /** Set the ad unit id. */
    public void a(String unitId) {
        this.unitId = unitId;
    }

    /** Is an ad loaded and ready to show? */
    public boolean a() {
        return a.loaded;
    }

    /** The internal ad object: a(request) loads, c() shows. */
    public class Ad {
        public boolean loaded;

        public void a(Object request) {
            loaded = true;
        }

        public void c() {
            loaded = false;
            shown++;
            Log.i("InterstitialAd", "interstitial shown (stand-in): " + unitId);
        }
    }
}
