// Stand-in for the ffmpeg runner library's not-supported error (the served runner needs an Android binary).
package c.c.a.a.a;

public class a_2 extends Exception {
    public a_2(String message) {
        super(message);
    }
}
