// Stand-in for the in-app billing library's Purchase; no store is reachable here.
// a = sku, c_4 = state; a(json, signature) reads a store purchase record (signature not checked).
package e.a.a.a;

import org.json.JSONException;
import org.json.JSONObject;

public class T {
    public enum a_2 { PURCHASED, CANCELLED, REFUNDED }

    public final String a;
    public final a_2 c_4;

    public T(String sku, a_2 state) {
        a = sku;
        c_4 = state;
    }

    public static T a(String json, String signature) throws JSONException {
        JSONObject o = new JSONObject(json);
        return new T(o.getString("productId"), a_2.values()[o.optInt("purchaseState", 0)]);
    }
}
