package com.dialoid.speech.tts;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.kakao.sdk.stub.Apps;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Stand-in for the speech engine's text to speech: a worker thread has Debian's espeak-ng speak the text set
 * (English; a voice name starting with MAN gives a male voice, else a female one; speed 1.0 is 175 words a minute)
 * and plays its PCM through AudioTrack, then reports onInactive; a failure is reported to onError. It speaks only for
 * an app key the service knows (stub-data.json's apps), else reports ERROR_AUTH_FAIL.
 */
public final class TextToSpeech {
    public static final int ERROR_SYNTHESIS = 1;
    public static final int ERROR_AUDIO = 2;
    public static final int ERROR_AUTH_FAIL = 8;

    private static final TextToSpeech instance = new TextToSpeech();

    public interface Listener {
        void onInactive();

        void onError(int errorCode, String errorMsg);
    }

    private Listener listener;
    private String appKey;
    private String voice = "";
    private double speed = 1.0;
    private String text;
    private volatile boolean cancelRequested;
    private volatile boolean running;

    public static TextToSpeech getInstance() {
        return instance;
    }

    /** Nothing to load: espeak-ng is started for each text. */
    public static void initializeLibrary(Context context) {
    }

    public static void finalizeLibrary() {
    }

    /** Server settings of the engine's service: the stand-in speaks on this machine and keeps none of them. */
    public void setServer(String host, int port) {
    }

    public void setService(String service) {
    }

    public void setAPIKey(String apiKey) {
    }

    /** The app's key, which the service must know. */
    public void setAPPKey(String appKey) {
        this.appKey = appKey;
    }

    public void setSpeechVoice(String voice) {
        this.voice = voice == null ? "" : voice;
    }

    public void setSpeechSpeed(double speed) {
        this.speed = speed;
    }

    public void setSpeechText(String text) {
        this.text = text;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public boolean isRunning() {
        return running;
    }

    public void cancel() {
        cancelRequested = true;
    }

    /** Starts speaking the text set; false when there is none or speech is already playing. */
    public synchronized boolean playTTS() {
        if (text == null || text.trim().isEmpty() || isRunning()) {
            return false;
        }
        final String[] command = {"espeak-ng", "--stdout", "-v", voice.startsWith("MAN") ? "en-us+m3" : "en-us+f3",
                "-s", String.valueOf((int) Math.round(175 * speed)), text};
        cancelRequested = false;
        running = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                speak(command);
            }
        }, "TextToSpeech").start();
        return true;
    }

    private void speak(String[] command) {
        if (!Apps.known(appKey)) {
            end(ERROR_AUTH_FAIL, "unknown app key: " + appKey);
            return;
        }
        byte[] wav;
        try {
            Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.DISCARD).start();
            wav = readAll(process.getInputStream());
            if (process.waitFor() != 0 || wav.length < 44) {
                throw new IOException("espeak-ng failed (exit " + process.exitValue() + ")");
            }
        } catch (IOException | InterruptedException e) {
            end(ERROR_SYNTHESIS, e.getMessage());
            return;
        }
        // a WAV file: the sample rate at byte 24, the samples after the "data" chunk's header
        ByteBuffer header = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
        int rate = header.getInt(24);
        int data = 12;
        while (data + 8 <= wav.length && !new String(wav, data, 4).equals("data")) {
            data += 8 + header.getInt(data + 4);
        }
        data += 8;
        AudioTrack track = null;
        try {
            int size = Math.max(AudioTrack.getMinBufferSize(rate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT), 4096);
            track = new AudioTrack(AudioManager.STREAM_MUSIC, rate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, size, AudioTrack.MODE_STREAM);
            track.play();
            for (int at = data; at < wav.length && !cancelRequested; at += size) {
                track.write(wav, at, Math.min(size, wav.length - at));
            }
            track.stop();
        } catch (RuntimeException e) {
            end(ERROR_AUDIO, e.getMessage());
            return;
        } finally {
            if (track != null) {
                track.release();
            }
        }
        end(0, null);
    }

    /** Ends speaking: onInactive, or onError for an error code other than 0. */
    private void end(int errorCode, String message) {
        running = false;
        if (listener != null && errorCode != 0) {
            listener.onError(errorCode, message);
        } else if (listener != null) {
            listener.onInactive();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
