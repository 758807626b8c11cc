/*
 * Plays an AudioFile's PCM through a streaming AudioTrack and supports pause, seek and position
 * reads. play starts a writer thread that pushes bytes from startFrame onward. pause records the
 * current frame, stops that thread and flushes the track, so the next play resumes from the saved
 * frame. seekTo pauses, moves startFrame and resumes if it was playing. play, pause and seekTo are
 * synchronized against each other, while the playing flag is volatile so the writer thread and
 * position reads see changes.
 */
package app.trim.core;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import app.trim.core.audio.AudioFile;

/**
 * Plays an AudioFile through an AudioTrack: a thread writes the PCM from the play position on.
 * Positions are in milliseconds.
 */
public class AudioPlayer {
    private final AudioFile file;
    private final AudioTrack track;
    private final int frameBytes;
    private Thread writer;
    private volatile boolean playing;
    /** Frame that the track's head position counts from. */
    private int startFrame;

    public AudioPlayer(AudioFile audioFile) {
        file = audioFile;
        // 16-bit samples make each frame 2 bytes per channel, so a stereo frame is 4 bytes.
        frameBytes = file.channels * 2;
        int channelMask = file.channels == 1 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
        // The buffer holds at least a quarter second. At 44100 Hz stereo that is 11025 × 4 = 44100
        // bytes, used when the platform minimum is smaller.
        int size = Math.max(AudioTrack.getMinBufferSize(file.sampleRate, channelMask, AudioFormat.ENCODING_PCM_16BIT), file.sampleRate / 4 * frameBytes);
        track = new AudioTrack(AudioManager.STREAM_MUSIC, file.sampleRate, channelMask, AudioFormat.ENCODING_PCM_16BIT, size, AudioTrack.MODE_STREAM);
    }

    public boolean isPlaying() {
        return playing;
    }

    public synchronized void play() {
        if (playing) {
            return;
        }
        playing = true;
        track.play();
        // The starting frame is captured before the thread starts, so a later change to startFrame
        // cannot shift this run.
        final int from = startFrame;
        writer = new Thread(() -> {
            int off = from * frameBytes;
            // The loop ends when pause clears playing, when the PCM runs out, or when write
            // returns 0 or an error code. Each write is at most 8192 bytes.
            while (playing && off < file.pcm.length) {
                int n = track.write(file.pcm, off, Math.min(8192, file.pcm.length - off));
                if (n <= 0) {
                    break;
                }
                off += n;
            }
        });
        writer.start();
    }

    public synchronized void pause() {
        if (!playing) {
            return;
        }
        // This must run before playing is cleared, because currentFrame reads the track head only
        // while playing is true.
        startFrame = currentFrame();
        playing = false;
        track.pause();
        try {
            // Waits for the writer to leave its loop before flushing, so no more bytes reach the
            // track after the flush.
            writer.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        track.flush();
    }

    public synchronized void seekTo(int ms) {
        boolean wasPlaying = playing;
        pause();
        // Converts ms to a frame and clamps it to the sound's length. For example, 1500 ms at
        // 44100 Hz is 66150. The long cast keeps ms × rate from overflowing int beyond about 48700
        // ms at 44100 Hz.
        startFrame = Math.max(0, Math.min(file.getNumFrames(), (int) ((long) ms * file.sampleRate / 1000)));
        if (wasPlaying) {
            play();
        }
    }

    public int getCurrentPosition() {
        // Converts frames back to ms: frame 66150 at 44100 Hz gives 1500.
        return (int) ((long) currentFrame() * 1000 / file.sampleRate);
    }

    private int currentFrame() {
        // While playing, the track's head count is added to the frame it started from and capped
        // at the last frame. While paused, the saved frame is used.
        return playing ? Math.min(file.getNumFrames(), startFrame + track.getPlaybackHeadPosition()) : startFrame;
    }

    public void release() {
        pause();
        track.release();
    }
}
