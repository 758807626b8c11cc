// Stand-in for the runtime-permission helper's callback (the library can't be had here).
// a(granted) all granted; b(denied) some denied; c(list) is never sent by the stand-in helper.
package c.e.a;

import java.util.List;

public interface c_2 {
    void a(List<String> granted);

    void b(List<String> denied);

    void c(List<String> permissions);
}
