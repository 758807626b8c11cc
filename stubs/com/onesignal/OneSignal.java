// Stand-in for the push-notification service's entry class (OneSignal); push service not served here.
// Builds its settings builder and records its initialisation in static fields; nothing is sent or received.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    /** The current settings builder; never null. */
    public static Builder mInitBuilder = new Builder();
    /** Set by the init call (read by tests). */
    public static boolean initialised;
    public static String projectNumber;
    public static String appId;

    /** Start building the settings for the context. */
    public static Builder startInit(Context context) {
        Builder builder = new Builder();
        builder.mContext = context;
        return builder;
    }

    /** Initialise the service with the project number and app id. */
    public static void init(Context context, String projectNumber, String appId) {
        OneSignal.projectNumber = projectNumber;
        OneSignal.appId = appId;
        initialised = true;
    }

    /** Settings builder: the context, and whether the in-focus display option was set before. */
    public static class Builder {
        public Context mContext;
        public boolean mDisplayOptionCarryOver;
        public Object mDisplayOption;
    }
}
