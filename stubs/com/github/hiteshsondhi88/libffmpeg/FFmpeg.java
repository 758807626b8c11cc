// Stand-in for the ffmpeg runner library's FFmpeg class (the served one needs an Android binary).
// Runs the host's (Debian's) ffmpeg found on the PATH. loadBinary: without ffmpeg the handler gets
// onStart(), onFailure(), onFinish() and the not-supported error is thrown; with it, onStart(),
// onSuccess(), onFinish(). execute runs ffmpeg -nostdin <args> on a background thread and posts
// onStart(), onProgress(line) per output line, then onSuccess(output) on exit code 0 or
// onFailure(output) otherwise, then onFinish() to the main thread.
package com.github.hiteshsondhi88.libffmpeg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FFmpeg {
    public static FFmpeg instance;
    public final Handler main = new Handler(Looper.getMainLooper());

    /** The single runner. */
    public static FFmpeg getInstance(Context context) {
        if (instance == null) {
            instance = new FFmpeg();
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

    public void loadBinary(LoadBinaryResponseHandler handler) throws FFmpegNotSupportedException {
        handler.onStart();
        if (ffmpeg() == null) {
            handler.onFailure();
            handler.onFinish();
            throw new FFmpegNotSupportedException("ffmpeg not found on the PATH: not supported");
        }
        handler.onSuccess();
        handler.onFinish();
    }

    /** Run ffmpeg with the arguments. */
    public void execute(String[] args, ExecuteBinaryResponseHandler handler) {
        main.post(handler::onStart);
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
                    main.post(() -> handler.onProgress(progress));
                }
                ok = process.waitFor() == 0;
            } catch (Exception e) {
                output.append(e);
            }
            String result = output.toString();
            boolean success = ok;
            main.post(() -> {
                if (success) {
                    handler.onSuccess(result);
                } else {
                    handler.onFailure(result);
                }
                handler.onFinish();
            });
        }).start();
    }
}
