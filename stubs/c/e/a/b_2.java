// Stand-in for a runtime-permission helper library (it can't be had here); works over the platform calls.
// a(perms) checks them, b(perms) requests them from the activity, a(perms, results) gives the activity's
// result to the callback: a(granted) when all are granted, else b(denied).
package c.e.a;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class b_2 {
    /** Request code of the helper's permission requests. */
    public static final int REQUEST_CODE = 1;
    public final Activity a;
    public final c_2 b;

    public b_2(Activity activity, c_2 callback) {
        a = activity;
        b = callback;
    }

    /** Are all the permissions granted? */
    public boolean a(String[] perms) {
        for (String p : perms) {
            if (a.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Ask the user for the permissions; the activity's result must be passed to a(perms, results). */
    public void b(String[] perms) {
        a.requestPermissions(perms, REQUEST_CODE);
    }

    public void a(String[] permissions, int[] grantResults) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            boolean ok = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            (ok ? granted : denied).add(permissions[i]);
        }
        if (denied.isEmpty()) {
            b.a(granted);
        } else {
            b.b(denied);
        }
    }

    /** Builder: a = activity, b = callback. */
    public static class a_2 {
        public Activity a;
        public c_2 b;

        public b_2 a() {
            return new b_2(a, b);
        }
    }
}
