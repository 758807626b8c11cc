// Stand-in for the ad service's initialization call (MobileAds.initialize); ad service not served here.
// Makes no network call and tells the listener at once that initialization is complete.
package b.t;

import android.content.Context;

import c.d.b.b.a.e.b_2;
import c.d.b.b.a.e.c_2;

public class Q {
    public static void a(Context context, c_2 listener) {
        listener.a(new b_2());
    }
}
