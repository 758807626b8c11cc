// Stand-in for the in-app billing library's Inventory and its nested types; no store is reachable here.
// a_2 = callback, b_2 = one product type (b supported, c purchases, d skus), c_2 = products by type,
// d_2 = request (a: skus wanted by product type).
package e.a.a.a;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface I {
    /** Load the request's products and give them to the callback. */
    void a(d_2 request, a_2 callback);

    interface a_2 {
        void a(c_2 products);
    }

    class b_2 {
        public final String a;
        public boolean b;
        public final List<T> c = new ArrayList<>();
        public final List<ia> d = new ArrayList<>();

        public b_2(String type) {
            a = type;
        }
    }

    class c_2 {
        public final Map<String, b_2> a = new HashMap<>();

        public b_2 a(String type) {
            return a.get(type);
        }
    }

    class d_2 {
        public final Map<String, List<String>> a = new HashMap<>();

        public d_2() {
            a.put("inapp", new ArrayList<>());
            a.put("subs", new ArrayList<>());
        }
    }
}
