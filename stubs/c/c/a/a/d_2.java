// Stand-in for the ffmpeg runner library's FFmpeg class (the served one needs an Android binary).
// Runs the host's (Debian's) ffmpeg found on the PATH. Load: without ffmpeg the handler gets m(),
// a(message), a() and the not-supported error is thrown; with it, m(), c(""), a(). Execute runs
// ffmpeg -nostdin <args> on a background thread and posts m(), b(line) per output line, then c(output)
// on exit code 0 or a(output) otherwise, then a() to the main thread.
package c.c.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class d_2 {
    public static d_2 instance;
    public final Handler main = new Handler(Looper.getMainLooper());

    /** The single runner. */
    public static d_2 a(Context context) {
        if (instance == null) {
            instance = new d_2();
        }
        return instance;
    }

    /** The ffmpeg executable on the PATH, or null. */
    private static String ffmpeg() {
        for (String dir : System.getenv().getOrDefault("PATH", "").split(File.pathSeparator)) {
            File f = new File(dir, "ffmpeg");
            if (f.canExecute()) {
                return f.getPath();
            }
        }
        return null;
    }

    /** Load the binary. */
    public void a(c_2 handler) throws c.c.a.a.a.a_2 {
        handler.m();
        if (ffmpeg() == null) {
            String message = "ffmpeg not found on the PATH: not supported";
            handler.a(message);
            handler.a();
            throw new c.c.a.a.a.a_2(message);
        }
        handler.c("");
        handler.a();
    }

    /** Run ffmpeg with the arguments. */
    public void a(String[] args, c_2 handler) {
        main.post(handler::m);
        new Thread(() -> {
            StringBuilder output = new StringBuilder();
            boolean ok = false;
            try {
                String exe = ffmpeg();
                if (exe == null) {
                    throw new Exception("ffmpeg not found on the PATH");
                }
                List<String> command = new ArrayList<>(Arrays.asList(exe, "-nostdin"));
                command.addAll(Arrays.asList(args));
                Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
                BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                for (String line; (line = reader.readLine()) != null; ) {
                    output.append(line).append('\n');
                    String progress = line;
                    main.post(() -> handler.b(progress));
                }
                ok = process.waitFor() == 0;
            } catch (Exception e) {
                output.append(e);
            }
            String result = output.toString();
            boolean success = ok;
            main.post(() -> {
                if (success) {
                    handler.c(result);
                } else {
                    handler.a(result);
                }
                handler.a();
            });
        }).start();
    }
}
