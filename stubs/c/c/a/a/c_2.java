// Stand-in for the ffmpeg runner library's response handler (the served runner needs an Android binary).
// Every method does nothing until overridden: m() start, b(line) progress, c(output) success,
// a(output) failure, a() finish.
package c.c.a.a;

public class c_2 {
    public void m() {
    }

    public void b(String line) {
    }

    public void c(String output) {
    }

    public void a(String output) {
    }

    public void a() {
    }
}
