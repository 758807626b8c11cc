// Stand-in for the in-app billing library's Billing object; no store is reachable here.
// Holds the app's configuration (its licence key provider) and logs warnings.
package e.a.a.a;

import android.content.Context;
import android.util.Log;

public class l {
    /** Configuration: a() gives the app's public licence key. */
    public interface a_2 {
        String a();
    }

    /** Listener told when the purchases change. */
    public interface c_2 {
        void a();
    }

    public l(Context context, a_2 configuration) {
    }

    /** Add a purchases listener; purchases never change here, so it is never called. */
    public void a(c_2 listener) {
    }

    /** Log a warning. */
    public static void d(String message) {
        Log.w("Billing", message);
    }
}
