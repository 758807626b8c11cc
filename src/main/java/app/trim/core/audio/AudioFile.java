/*
 * Holds a sound as interleaved 16-bit little-endian PCM plus a per-block table of peak levels for
 * drawing. create decodes a file's first audio track with MediaExtractor and MediaCodec, and
 * record captures mono sound from the microphone. Both collect bytes in memory, then build the
 * object, whose constructor computes the level table. writeWav saves any frame range with a
 * standard 44-byte header.
 */
package app.trim.core.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaRecorder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A sound held as 16-bit PCM (little endian, channels interleaved), decoded from a file by the
 * platform's codecs or recorded from the microphone.
 */
public class AudioFile {
    /** Frames summed into one waveform level. */
    public static final int LEVEL_FRAMES = 256;

    /**
     * The value passed differs by caller. create passes the fraction of compressed bytes read,
     * from 0 to 1, while record passes the seconds recorded so far.
     */
    public interface ProgressListener {
        /** Returns false to stop. */
        boolean reportProgress(double fraction);
    }

    public final byte[] pcm;
    public final int sampleRate;
    public final int channels;
    public final int[] levels;

    AudioFile(byte[] pcm, int sampleRate, int channels) {
        this.pcm = pcm;
        this.sampleRate = sampleRate;
        this.channels = channels;
        ByteBuffer samples = ByteBuffer.wrap(pcm).order(ByteOrder.LITTLE_ENDIAN);
        int frames = getNumFrames();
        // The level count rounds up, so 1000 frames give (1000 + 255) / 256 = 4 levels, the last
        // covering only 232 frames.
        levels = new int[(frames + LEVEL_FRAMES - 1) / LEVEL_FRAMES];
        // Every sample of every channel is visited, so a level is the loudest value across all
        // channels of its block. For example, frame 700 falls in level 2.
        for (int i = 0; i < frames * channels; i++) {
            // getShort returns a short widened to int before abs, so -32768 becomes 32768 and
            // levels range from 0 to 32768.
            int amplitude = Math.abs(samples.getShort(i * 2));
            int level = i / channels / LEVEL_FRAMES;
            levels[level] = Math.max(levels[level], amplitude);
        }
    }

    public int getNumFrames() {
        // Bytes per frame is 2 × channels: 176400 bytes of stereo give 44100 frames.
        return pcm.length / 2 / channels;
    }

    public int getDurationMs() {
        // The long cast stops frames × 1000 from overflowing. 44100 frames at 44100 Hz give 1000
        // ms.
        return (int) ((long) getNumFrames() * 1000 / sampleRate);
    }

    /** Decodes the file's first audio track; null when the platform finds no audio in it. */
    public static AudioFile create(String path, ProgressListener listener) throws IOException {
        File f = new File(path);
        // A missing path throws, while a file with no readable audio track returns null further
        // down.
        if (!f.exists()) {
            throw new FileNotFoundException(path);
        }
        MediaExtractor extractor = new MediaExtractor();
        MediaFormat format = null;
        try {
            extractor.setDataSource(path);
            // Stops at the first track whose MIME type starts with "audio/" and selects only that
            // track for reading.
            for (int i = 0; i < extractor.getTrackCount() && format == null; i++) {
                if (extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME).startsWith("audio/")) {
                    format = extractor.getTrackFormat(i);
                    extractor.selectTrack(i);
                }
            }
        } catch (IOException e) {
            format = null;
        }
        if (format == null) {
            extractor.release();
            return null;
        }
        // These values come from the container and are only a first guess. The decoder's own
        // output format replaces them below if it reports one.
        int rate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        int channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
        MediaCodec codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
        codec.configure(format, null, null, 0);
        codec.start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        boolean inputDone = false;
        long read = 0;
        while (true) {
            if (!inputDone) {
                // Both dequeue calls wait at most 10000 µs (10 ms), so the loop keeps alternating
                // between feeding input and draining output.
                int inputIndex = codec.dequeueInputBuffer(10000);
                if (inputIndex >= 0) {
                    int n = extractor.readSampleData(codec.getInputBuffer(inputIndex), 0);
                    if (n < 0) {
                        // An empty buffer flagged end-of-stream tells the decoder no more input
                        // follows, and it then finishes its output with the same flag.
                        codec.queueInputBuffer(inputIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        inputDone = true;
                    } else {
                        codec.queueInputBuffer(inputIndex, 0, n, extractor.getSampleTime(), 0);
                        extractor.advance();
                        read += n;
                        // Progress is compressed bytes read over file size, capped at 1.
                        // Math.max(1, …) avoids dividing by zero on an empty file. If the listener
                        // returns false, the loop exits and the object is built from the PCM
                        // decoded so far.
                        if (listener != null && !listener.reportProgress(Math.min(1.0, (double) read / Math.max(1, f.length())))) {
                            break;
                        }
                    }
                }
            }
            int outputIndex = codec.dequeueOutputBuffer(info, 10000);
            // The decoded sample rate or channel count can differ from the track's declared
            // values, and the PCM must be labelled with what the decoder actually produced.
            if (outputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                rate = codec.getOutputFormat().getInteger(MediaFormat.KEY_SAMPLE_RATE);
                channels = codec.getOutputFormat().getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            } else if (outputIndex >= 0) {
                ByteBuffer output = codec.getOutputBuffer(outputIndex);
                byte[] chunk = new byte[info.size];
                // Only the info.size bytes starting at info.offset are valid data in the output
                // buffer.
                output.position(info.offset);
                output.get(chunk);
                out.write(chunk, 0, chunk.length);
                // The buffer is handed back to the codec as soon as it is copied, so the codec can
                // reuse it.
                codec.releaseOutputBuffer(outputIndex, false);
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    break;
                }
            }
        }
        codec.stop();
        codec.release();
        extractor.release();
        return new AudioFile(out.toByteArray(), rate, channels);
    }

    /** Records mono sound from the microphone, reporting elapsed seconds, until the listener says stop. */
    public static AudioFile record(ProgressListener listener) {
        int rate = 44100;
        // The buffer is at least one second of mono 16-bit audio: 44100 × 2 = 88200 bytes.
        int size = Math.max(AudioRecord.getMinBufferSize(rate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), rate * 2);
        AudioRecord recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, rate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
        // A recorder that failed to initialize gives null instead of a sound. Unlike create, this
        // method needs a non-null listener.
        if (recorder.getState() != AudioRecord.STATE_INITIALIZED) {
            recorder.release();
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Each read asks for 100 ms of audio: 4410 samples, or 8820 bytes.
        byte[] buffer = new byte[rate / 10 * 2];
        recorder.startRecording();
        do {
            int n = recorder.read(buffer, 0, buffer.length);
            if (n > 0) {
                // Clearing the low bit drops an odd trailing byte, so stored samples stay 2-byte
                // aligned. For example, 8821 bytes read become 8820 written.
                out.write(buffer, 0, n & ~1);
            }
        } while (listener.reportProgress(out.size() / 2.0 / rate));
        recorder.stop();
        recorder.release();
        return new AudioFile(out.toByteArray(), rate, 1);
    }

    /** Writes frames [startFrame, startFrame + numFrames) as a WAV file. */
    public void writeWav(File file, int startFrame, int numFrames) throws IOException {
        // Precondition: startFrame + numFrames must not exceed getNumFrames(), or the PCM write
        // throws IndexOutOfBoundsException after the header is written.
        int bytes = numFrames * channels * 2;
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        // The fields follow the canonical PCM WAV layout. RIFF size is 36 + data bytes, the fmt
        // chunk is 16 bytes with format 1, and byte rate is rate × channels × 2. For example,
        // 44100 stereo frames give 176400 data bytes and a RIFF size of 176436.
        header.put("RIFF".getBytes()).putInt(36 + bytes).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) channels).putInt(sampleRate)
                .putInt(sampleRate * channels * 2).putShort((short) (channels * 2)).putShort((short) 16)
                .put("data".getBytes()).putInt(bytes);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(header.array());
            out.write(pcm, startFrame * channels * 2, bytes);
        }
    }
}
