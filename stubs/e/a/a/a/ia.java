// Stand-in for the in-app billing library's Sku; no store is reachable here.
// a = id (a product type, b code), b = display price.
package e.a.a.a;

public class ia {
    public static class a_2 {
        public final String a;
        public final String b;

        public a_2(String product, String code) {
            a = product;
            b = code;
        }
    }

    public final a_2 a;
    public final String b;

    public ia(String product, String code, String price) {
        a = new a_2(product, code);
        b = price;
    }
}
