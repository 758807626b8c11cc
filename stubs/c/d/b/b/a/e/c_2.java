// Stand-in for the ad service's initialization listener (OnInitializationCompleteListener); ad service not served here.
package c.d.b.b.a.e;

public interface c_2 {
    void a(b_2 status);
}
