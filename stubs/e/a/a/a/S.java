// Stand-in for the in-app billing library's ProductTypes; no store is reachable here.
package e.a.a.a;

public class S {
    /** Check that the product type is one the store knows. */
    public static void a(String product) {
        if (!product.equals("inapp") && !product.equals("subs")) {
            throw new IllegalArgumentException("Unsupported product: " + product);
        }
    }
}
