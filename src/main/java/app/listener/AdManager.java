/*
 * Creates the app's two interstitial ads and keeps them in static fields, each tied to its own ad
 * unit id from string resources. A load call always replaces the field with a new ad object, but
 * requests ad content only when both preference checks allow it; otherwise the new ad stays
 * unloaded. getInstance lazily builds a single AdManager, though every member shown is static.
 */
package app.listener;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import com.zalratec.videotoaudio.R;

public class AdManager {
    public static AdManager instance;
    /**
     * Both stay null until the matching load method runs.
     */
    public static InterstitialAd firstAd, secondAd;
    public static void loadFirstAd(Context context){
        firstAd = new InterstitialAd(context);
        firstAd.setAdUnitId(context.getResources().getString(R.string.intern1));
        // Skip loading for pro users and while the "first" flag is still set
        if (!context.getSharedPreferences("prefs", 0).getBoolean("pro", false))
            if (!context.getSharedPreferences("converted", 0).getBoolean("first", true)) {
                AdRequest request = new AdRequest.Builder().build();
                firstAd.loadAd(request);
            }
    }
    public static void loadSecondAd(Context context){
        secondAd = new InterstitialAd(context);
        secondAd.setAdUnitId(context.getResources().getString(R.string.intern2));
        if (!context.getSharedPreferences("prefs", 0).getBoolean("pro", false))
            if (!context.getSharedPreferences("converted", 0).getBoolean("first", true)) {
                AdRequest request = new AdRequest.Builder().build();
                secondAd.loadAd(request);
            }
    }
    public static AdManager getInstance(){
        if (instance == null)
            instance = new AdManager();
        return instance;
    }
}
