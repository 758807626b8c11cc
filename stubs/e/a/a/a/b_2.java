// Stand-in for the in-app billing library's Checkout (the billing client of an activity); no store is reachable here.
// Connects at once, loads an inventory that answers unpaid (see e_2) and refuses every purchase.
package e.a.a.a;

import android.app.Activity;
import android.util.SparseArray;

public class b_2 {
    /** Purchase flows by request code; none is started here, so it stays empty. */
    public final SparseArray<W> g = new SparseArray<>();

    public b_2(Activity activity, l billing) {
    }

    /** Connect; tells the listener (may be null) that billing is ready. */
    public void a(l.c_2 listener) {
        if (listener != null) {
            listener.a();
        }
    }

    /** Make an inventory to load products and purchases. */
    public I a() {
        return new e_2();
    }

    /** Buy sku of the product type: refused (billing unavailable), or already owned when a test made it paid. */
    public void a(String product, String sku, C listener) {
        int code = e_2.paid ? 7 : 3;
        listener.a(code, new Exception(W.b(code)));
    }
}
