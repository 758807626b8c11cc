// Stand-in for the ad service's ad request (AdRequest, with its Builder a_2); ad service not served here.
// Carries nothing: field a is the internal request handed to an interstitial's load.
package c.d.b.b.a;

public class d_2 {
    public final Object a = new Object();

    public static class a_2 {
        /** Build the request. */
        public d_2 a() {
            return new d_2();
        }
    }
}
