// Stand-in for the ad service's initialization status (InitializationStatus); ad service not served here.
// Carries nothing.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
