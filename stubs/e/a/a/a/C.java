// Stand-in for the in-app billing library's request listener; no store is reachable here.
// a(result) on success, a(response, error) on failure.
package e.a.a.a;

public abstract class C {
    public abstract void a(Object result);

    public abstract void a(int response, Exception error);
}
