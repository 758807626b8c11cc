// Stand-in for the Google Mobile Ads banner view (ad service, not served here).
// An empty View for layouts; a load makes no network call and only marks the banner loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    public boolean loaded;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Load a banner for the request. */
    public void loadAd(AdRequest request) {
        // No ad size or unit id is required here, unlike the real banner, which throws without
        // them.
        loaded = true;
        Log.i("AdView", "banner loaded (stand-in, no network)");
    }
}
