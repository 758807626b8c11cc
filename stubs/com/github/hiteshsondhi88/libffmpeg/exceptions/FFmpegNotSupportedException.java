// Stand-in for the ffmpeg runner library's not-supported error (the served runner needs an Android binary).
package com.github.hiteshsondhi88.libffmpeg.exceptions;

public class FFmpegNotSupportedException extends Exception {
    public FFmpegNotSupportedException(String message) {
        super(message);
    }
}
