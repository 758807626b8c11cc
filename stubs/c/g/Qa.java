// Stand-in for the push-notification service's entry class (OneSignal); push service not served here.
// Builds its settings builder and records its initialisation in static fields; nothing is sent or received.
package c.g;

import android.content.Context;

public class Qa {
    /** The current settings builder; never null. */
    public static b_2 C = new b_2();
    /** Set by the init call (read by tests). */
    public static boolean initialised;
    public static String projectNumber;
    public static String appId;

    /** Start building the settings for the context. */
    public static b_2 e(Context context) {
        b_2 builder = new b_2();
        builder.a = context;
        return builder;
    }

    /** Initialise the service with the project number and app id. */
    public static void a(Context context, String projectNumber, String appId) {
        Qa.projectNumber = projectNumber;
        Qa.appId = appId;
        initialised = true;
    }

    /** Settings builder: a = context, i = whether j_3 (in-focus display option) was set before. */
    public static class b_2 {
        public Context a;
        public boolean i;
        public Object j_3;
    }
}
