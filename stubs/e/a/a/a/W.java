// Stand-in for the in-app billing library's PurchaseFlow; no store is reachable here, so none is started.
// c = its verifier (a B); results and errors go to its listener; a_2 = listener for the verified purchases.
package e.a.a.a;

import java.util.List;

public class W {
    public final Object c;
    public final C d;

    public W(B verifier, C listener) {
        c = verifier;
        d = listener;
    }

    /** The store answered with an error response code. */
    public void a(int response) {
        d.a(response, new Exception(b(response)));
    }

    public void a(Exception error) {
        d.a(10001, error);
    }

    /** The error message for a response code. */
    public static String b(int response) {
        String name = response == 3 ? "BILLING_UNAVAILABLE" : response == 7 ? "ITEM_ALREADY_OWNED" : String.valueOf(response);
        return "An error occurred while performing billing request: " + name;
    }

    public class a_2 extends C {
        public a_2(Object unused) {
        }

        @Override
        public void a(Object verified) {
            List<?> purchases = (List<?>) verified;
            if (purchases.isEmpty()) {
                d.a(10002, new Exception("Purchase not verified"));
            } else {
                d.a(purchases.get(0));
            }
        }

        @Override
        public void a(int response, Exception error) {
            d.a(response, error);
        }
    }
}
