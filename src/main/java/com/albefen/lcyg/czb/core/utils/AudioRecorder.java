/*
 * Captures microphone audio on a background thread through one shared AudioRecord and passes each
 * block it reads to a callback, together with a volume estimate. start creates the recorder and
 * the thread; stop ends the loop and waits briefly for the thread; release also frees the recorder
 * and drops the callback. These three are synchronized on the single instance. running and
 * callback are volatile because the reading thread reads them while other threads change them.
 */
package com.albefen.lcyg.czb.core.utils;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * Records 16 kHz mono 16-bit PCM from the microphone and hands each buffer and its volume to the callback.
 */
public class AudioRecorder {

    private static final int SAMPLE_RATE = 16000;

    private static AudioRecorder instance;

    private AudioRecord audioRecord;
    private Thread thread;
    private volatile boolean running;
    private volatile AudioRecorderCallback callback;

    public interface AudioRecorderCallback {
        void onAudioData(byte[] data, int size);

        void onAudioVolume(double db, int volume);
    }

    public static synchronized AudioRecorder getInstance() {
        if (instance == null) {
            instance = new AudioRecorder();
        }
        return instance;
    }

    public void setCallback(AudioRecorderCallback callback) {
        this.callback = callback;
    }

    public synchronized void start() {
        if (running) {
            return;
        }
        int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        if (bufferSize <= 0) {
            // Fallback when the platform gives no size: 16000 / 25 * 2 = 1280 bytes, which is 640
            // samples, or 40 ms of 16-bit mono audio.
            bufferSize = SAMPLE_RATE / 25 * 2;
        }
        // Any earlier recorder is released before a new one is created, so only one holds the
        // microphone.
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        // If the recorder fails to initialise, start returns with running still false, and the
        // callback is never called.
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            audioRecord.release();
            audioRecord = null;
            return;
        }
        // The thread captures this local, so a later start that replaces audioRecord does not
        // switch the recorder under a running loop.
        final AudioRecord record = audioRecord;
        final int size = bufferSize;
        record.startRecording();
        running = true;
        thread = new Thread(() -> {
            byte[] buffer = new byte[size];
            while (running) {
                int read = record.read(buffer, 0, buffer.length);
                // A read of 0 or a negative error code ends the loop, as happens once the recorder
                // is stopped.
                if (read <= 0) {
                    break;
                }
                // The callback is read once per block, so a setCallback during a block takes
                // effect from the next block.
                AudioRecorderCallback cb = callback;
                if (cb != null) {
                    // Each block is copied because the read buffer is reused on the next pass.
                    byte[] data = new byte[read];
                    System.arraycopy(buffer, 0, data, 0, read);
                    cb.onAudioData(data, read);
                    double db = calculateDb(data, read);
                    // The volume is the dB value clamped to the range 0..100.
                    cb.onAudioVolume(db, (int) Math.max(0, Math.min(100, db)));
                }
            }
        }, "AudioRecorder");
        thread.start();
    }

    public synchronized void stop() {
        running = false;
        if (audioRecord != null) {
            try {
                // Stopping a recorder that is not recording throws IllegalStateException, which is
                // ignored.
                audioRecord.stop();
            } catch (IllegalStateException ignored) {
            }
        }
        if (thread != null) {
            try {
                // Waits at most 500 ms for the reading thread to end.
                thread.join(500);
            } catch (InterruptedException ignored) {
                // Restores the interrupt flag so callers can still see the interruption.
                Thread.currentThread().interrupt();
            }
            thread = null;
        }
    }

    public synchronized void release() {
        stop();
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
        callback = null;
    }

    private static double calculateDb(byte[] data, int size) {
        long sum = 0;
        int samples = size / 2;
        for (int i = 0; i < samples; i++) {
            // Samples are little-endian: the low byte is masked and the high byte is shifted up
            // with its sign. Bytes 0x10, 0x00 give 16, and 0xFF, 0xFF give -1.
            short sample = (short) ((data[2 * i] & 0xff) | (data[2 * i + 1] << 8));
            sum += (long) sample * sample;
        }
        // Silence or an empty block gives 0 rather than the log of zero.
        if (samples == 0 || sum == 0) {
            return 0;
        }
        // Mean-square power in decibels: samples of ±100 give 10 * log10(10000) = 40, and
        // full-scale 32767 gives about 90.3.
        return 10 * Math.log10((double) sum / samples);
    }
}
