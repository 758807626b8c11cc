// Stand-in for the in-app billing library's PurchaseVerifier; no store is reachable here.
package e.a.a.a;

import java.util.List;

public interface B {
    /** Verify the purchases and give the verified ones to the listener. */
    void a(List<T> purchases, C listener);
}
