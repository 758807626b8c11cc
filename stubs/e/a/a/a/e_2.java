// Stand-in for the in-app billing library's inventory; no store is reachable here.
// Answers at once: "inapp" is supported and offers sku "onetime" at a fixed price, with NO purchase
// unless a test has set e_2.paid (nothing in the app or the stand-ins sets it).
package e.a.a.a;

import java.util.List;
import java.util.Map;

public class e_2 implements I {
    /** Set only by tests: the "onetime" product counts as purchased. */
    public static boolean paid;

    @Override
    public void a(I.d_2 request, I.a_2 callback) {
        I.c_2 products = new I.c_2();
        for (Map.Entry<String, List<String>> entry : request.a.entrySet()) {
            I.b_2 product = new I.b_2(entry.getKey());
            product.b = entry.getKey().equals("inapp");
            if (product.b && entry.getValue().contains("onetime")) {
                product.d.add(new ia(entry.getKey(), "onetime", "₹700.00"));
                if (paid) {
                    product.c.add(new T("onetime", T.a_2.PURCHASED));
                }
            }
            products.a.put(entry.getKey(), product);
        }
        callback.a(products);
    }
}
