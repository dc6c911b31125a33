// Stand-in for the unserved library cokus wavelibrary (package com.cokus.wavelibrary): only the members this app calls.
package com.cokus.wavelibrary.utils;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.List;

/** An audio file decoded (MediaExtractor + MediaCodec) into one peak level per 1024-sample frame. */
public class SoundFile {
    private static final int SAMPLES_PER_FRAME = 1024;
    private final String path;
    private int[] frameGains = new int[0];
    private int durationMs;

    public interface ProgressListener {
        /** Fraction decoded so far; returning false cancels the decoding. */
        boolean reportProgress(double fractionComplete);
    }

    private SoundFile(String path) {
        this.path = path;
    }

    /** The decoded file, or null if the listener cancelled; throws if the file cannot be decoded. */
    public static SoundFile create(String fileName, ProgressListener progressListener) throws IOException {
        // Any file Android can decode is tried; the library first returns null for a name whose
        // extension is not in its list of supported audio types.
        if (!new File(fileName).exists()) throw new FileNotFoundException(fileName);
        SoundFile file = new SoundFile(fileName);
        return file.decode(progressListener) ? file : null;
    }

    public String getFilePath() {
        return path;
    }

    /** Peak level (0..32767) of each frame. */
    public int[] getFrameGains() {
        return frameGains;
    }

    public int getDuration() {
        return durationMs;
    }

    @SuppressWarnings("deprecation")
    private boolean decode(ProgressListener listener) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        MediaCodec codec = null;
        try {
            extractor.setDataSource(path);
            MediaFormat format = null;
            for (int i = 0; i < extractor.getTrackCount() && format == null; i++) {
                if (extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME).startsWith("audio/")) {
                    format = extractor.getTrackFormat(i);
                    extractor.selectTrack(i);
                }
            }
            if (format == null) throw new IOException("no audio track in " + path);
            long durationUs = format.containsKey(MediaFormat.KEY_DURATION) ? format.getLong(MediaFormat.KEY_DURATION) : 0;
            int channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
            codec.configure(format, null, null, 0);
            codec.start();
            ByteBuffer[] inputs = codec.getInputBuffers(), outputs = codec.getOutputBuffers();
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            List<Integer> gains = new ArrayList<>();
            int peak = 0, count = 0;
            boolean inputDone = false;
            while (true) {
                int in = inputDone ? -1 : codec.dequeueInputBuffer(10000);
                if (in >= 0) {
                    int size = extractor.readSampleData(inputs[in], 0);
                    if (size < 0) {
                        codec.queueInputBuffer(in, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        inputDone = true;
                    } else {
                        codec.queueInputBuffer(in, 0, size, extractor.getSampleTime(), 0);
                        // Cancelling makes create return null here; the library stops decoding but
                        // still returns the partly filled SoundFile.
                        if (listener != null && durationUs > 0 && !listener.reportProgress((double) extractor.getSampleTime() / durationUs)) return false;
                        extractor.advance();
                    }
                }
                int out = codec.dequeueOutputBuffer(info, 10000);
                if (out == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) outputs = codec.getOutputBuffers();
                if (out < 0) continue;
                ByteBuffer data = outputs[out].duplicate();
                data.position(info.offset).limit(info.offset + info.size);
                ShortBuffer pcm = data.slice().order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
                while (pcm.hasRemaining()) {
                    peak = Math.max(peak, Math.abs(pcm.get()));
                    if (++count == SAMPLES_PER_FRAME * channels) {
                        // Keeps the largest absolute sample over all channels; the library
                        // averages the channels of each sample and stores the square root of the
                        // frame's peak, so its gains are far smaller.
                        gains.add(Math.min(peak, 32767));
                        peak = count = 0;
                    }
                }
                codec.releaseOutputBuffer(out, false);
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) break;
            }
            if (count > 0) gains.add(Math.min(peak, 32767));
            frameGains = new int[gains.size()];
            for (int i = 0; i < frameGains.length; i++) frameGains[i] = gains.get(i);
            int sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            durationMs = (int) (durationUs > 0 ? durationUs / 1000 : (long) frameGains.length * SAMPLES_PER_FRAME * 1000 / sampleRate);
            return true;
        } catch (RuntimeException e) {
            throw new IOException("cannot decode " + path, e);
        } finally {
            if (codec != null) codec.release();
            extractor.release();
        }
    }
}
