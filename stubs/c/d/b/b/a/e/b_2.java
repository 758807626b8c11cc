// Stand-in for the ad service's initialization status (InitializationStatus); ad service not served here.
// Carries nothing.
package c.d.b.b.a.e;

public class b_2 {
}
