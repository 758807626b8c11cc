// Stand-in for the ad service's initialization listener (OnInitializationCompleteListener); ad service not served here.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
