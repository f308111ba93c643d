/*
 * startListening clears the stop and cancel flags, makes a new session id and runs listen on a
 * fresh worker thread. stopListening and cancel only set volatile flags that the worker checks
 * once per tenth-second chunk, so either takes effect after the current read returns. listen pipes
 * each chunk's PCM into a pocketsphinx_continuous process while an Output thread reads its stdout,
 * queues the growing partial text and sums word probabilities, and the worker hands queued
 * partials to the listener between chunks. Subclasses shape the outcome through endsOnPause,
 * result and noResultError. In every case the finally block clears running just before calling
 * onInactive.
 */
package com.dialoid.speech.recognition;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.text.TextUtils;
import android.util.Log;

import com.kakao.sdk.stub.Apps;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Stand-in for the speech engine's recognition core, shared by its three recognizers. A worker thread reads the
 * audio (from the SpeechReader the app gives, else the microphone through AudioRecord), reports its energy and the
 * begin and end of speech, and streams it to Debian's pocketsphinx (English model), whose text comes back as partial
 * results (one per phrase it hears) and the final result. A user dictionary (one phrase a line) limits what is
 * recognized to those phrases. Events come in this order: ready, begin point, energy..., partial..., end point,
 * final result or error, inactive. Each recognizer keeps its own library state (context, session id, recording
 * interval), and starts only for an app key the service knows (stub-data.json's apps), else reports ERROR_AUTH_FAIL.
 */
public abstract class Recognizer {
    public static final int ERROR_AUDIO = 1;
    public static final int ERROR_NO_RESULT = 4;
    public static final int ERROR_CLIENT = 5;
    public static final int ERROR_AUTH_FAIL = 8;

    /** Sample rate of the audio the engine reads. */
    public static final int SAMPLE_RATE = 16000;
    /** Energy (50 x log10 of a chunk's RMS) from which a chunk counts as speech. */
    static final int SPEECH_ENERGY = 130;
    private static final int CHUNK = SAMPLE_RATE / 10;
    private static final int NO_SPEECH_TIMEOUT_MS = 5000;
    private static final int END_PAUSE_MS = 700;
    private static final String TAG = "Recognizer";

    /** Each recognizer's own library state: the application context (for the microphone permission), the id of
     * the last session started, and how many seconds of speech a recording file keeps (the last ones; 0 keeps all). */
    Context context;
    volatile String sessionId;
    int recordSpeechSeconds;

    /** The listener's callbacks, shared by the three recognizers' Listener interfaces. */
    public interface Events {
        void onReady();

        void onBeginPointDetect();

        void onEnergyChanged(int energy);

        void onPartialResult(String text);

        void onEndPointDetect();

        void onFinalResult(String[] results);

        void onFinalResultConf(String[] results, int[] confidences);

        void onError(int errorCode, String message);

        void onInactive();
    }

    private SpeechReader reader;
    private Events events;
    private String appKey;
    private String userDict;
    String wakeUpWord;
    private String language;
    private String recordingPath;
    private int recordingFlag;
    private volatile Thread worker;
    private volatile boolean running;
    private volatile boolean stopRequested;
    private volatile boolean cancelRequested;
    private volatile long sentBytes;

    /** Keeps the application context, for the microphone permission. */
    void initialize(Context context) {
        if (context != null) {
            this.context = context.getApplicationContext();
        }
    }

    void setReader(SpeechReader reader) {
        this.reader = reader;
    }

    public void setListener(Events events) {
        this.events = events;
    }

    /** Server settings of the engine's service: the stand-in recognizes on this machine and keeps none of them. */
    public void setServer(String host, int port) {
    }

    public void setKAheader(String header) {
    }

    public void setService(String service) {
    }

    public void setUUID(String uuid) {
    }

    public void setReserve1(String value) {
    }

    public void setReserve2(String value) {
    }

    public void setReserve3(String value) {
    }

    public void setPingpongConfPath(String path) {
    }

    public void setPingpongConfFlag(int flag) {
    }

    /** The app's key, which the service must know. */
    public void setAPPKey(String appKey) {
        this.appKey = appKey;
    }

    /** Only English is recognized; another language is logged. */
    public void setLanguage(String language) {
        this.language = language;
    }

    /** Phrases, one a line, that recognition is limited to. */
    public void setUserDict(String userDict) {
        this.userDict = userDict;
    }

    /** With a path and a flag other than 0, each session's audio is written there (raw 16 kHz 16-bit PCM). */
    public void setRecordingPath(String path) {
        recordingPath = path;
    }

    public void setRecordingFlag(int flag) {
        recordingFlag = flag;
    }

    /** Bytes of audio handed to the recognizer in the current (or last) session. */
    public long getSentDataSizeSession() {
        return sentBytes;
    }

    /** Speech logging goes to the log here: there is no server. */
    public void sendSpeechLogging() {
        Log.i(TAG, "session " + sessionId + ": " + sentBytes + " bytes of speech");
    }

    public boolean isRunning() {
        return running;
    }

    /** Starts a session on a worker thread, reporting to the listener set; false while one runs. */
    public synchronized boolean startListening() {
        if (isRunning()) {
            return false;
        }
        final Events listener = events;
        final SpeechReader source = reader;
        stopRequested = false;
        cancelRequested = false;
        sentBytes = 0;
        sessionId = UUID.randomUUID().toString();
        running = true;
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                listen(source, listener);
            }
        }, TAG);
        worker.start();
        return true;
    }

    /** Ends listening: what was heard so far gives the final result. */
    public void stopListening() {
        stopRequested = true;
    }

    /** Ends the session without a result; true when one was running (join() then waits for its end). */
    public boolean cancel() {
        cancelRequested = true;
        return isRunning();
    }

    /** Waits for the session's end; does nothing on the session's own thread. */
    public void join() {
        Thread t = worker;
        if (t != null && t != Thread.currentThread()) {
            try {
                t.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Whether a pause after speech ends listening. */
    boolean endsOnPause() {
        return true;
    }

    /** The result to give for the recognized text, or null for none. */
    String result(String text, int confidence) {
        return text;
    }

    int noResultError() {
        return ERROR_NO_RESULT;
    }

    private void listen(SpeechReader source, Events listener) {
        Events l = listener;
        Process process = null;
        File grammar = null;
        Microphone microphone = null;
        try {
            if (!Apps.known(appKey)) {
                l.onError(ERROR_AUTH_FAIL, "unknown app key: " + appKey);
                return;
            }
            if (source == null) {
                try {
                    source = microphone = new Microphone(context);
                } catch (IOException e) {
                    l.onError(ERROR_AUDIO, e.getMessage());
                    return;
                }
            }
            if (!TextUtils.isEmpty(language) && !language.toLowerCase(Locale.US).startsWith("en")) {
                Log.w(TAG, "only English is recognized, not " + language);
            }
            List<String> command = new ArrayList<String>();
            command.add("pocketsphinx_continuous");
            command.add("-infile");
            command.add("/dev/stdin");
            command.add("-time");
            command.add("yes");
            command.add("-logfn");
            command.add("/dev/null");
            grammar = grammar();
            if (grammar != null) {
                command.add("-jsgf");
                command.add(grammar.getPath());
            }
            process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.DISCARD).start();
            Output output = new Output(process);
            output.start();
            l.onReady();

            OutputStream audio = process.getOutputStream();
            OutputStream recording = recording();
            short[] samples = new short[CHUNK];
            byte[] bytes = new byte[CHUNK * 2];
            boolean speech = false;
            int silentMs = 0;
            int heardMs = 0;
            while (!stopRequested && !cancelRequested) {
                int n = source.read(samples, CHUNK);
                if (n < 0) {
                    break;
                }
                for (int i = 0; i < n; i++) {
                    bytes[2 * i] = (byte) samples[i];
                    bytes[2 * i + 1] = (byte) (samples[i] >> 8);
                }
                audio.write(bytes, 0, 2 * n);
                sentBytes += 2 * n;
                if (recording != null) {
                    recording.write(bytes, 0, 2 * n);
                }
                int energy = energy(samples, n);
                l.onEnergyChanged(energy);
                int ms = n * 1000 / SAMPLE_RATE;
                if (!speech) {
                    if (energy >= SPEECH_ENERGY) {
                        speech = true;
                        l.onBeginPointDetect();
                    } else if ((heardMs += ms) >= NO_SPEECH_TIMEOUT_MS) {
                        break;
                    }
                } else {
                    silentMs = energy >= SPEECH_ENERGY ? 0 : silentMs + ms;
                    if (endsOnPause() && silentMs >= END_PAUSE_MS) {
                        break;
                    }
                }
                output.deliverPartials(l, this);
            }
            if (recording != null) {
                recording.close();
            }
            if (cancelRequested) {
                return;
            }
            audio.close();
            output.join();
            process.waitFor();
            output.deliverPartials(l, this);
            if (speech) {
                l.onEndPointDetect();
            }
            String text = output.text();
            int confidence = output.confidence();
            String result = text.isEmpty() ? null : result(text, confidence);
            if (process.exitValue() != 0) {
                l.onError(ERROR_CLIENT, "pocketsphinx failed (exit " + process.exitValue() + ")");
            } else if (!speech || TextUtils.isEmpty(result)) {
                l.onError(noResultError(), speech ? "nothing recognized" : "no speech heard");
            } else {
                l.onFinalResultConf(new String[]{result}, new int[]{confidence});
            }
        } catch (IOException e) {
            l.onError(ERROR_CLIENT, e.getMessage());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            if (process != null) {
                process.destroy();
            }
            if (grammar != null) {
                grammar.delete();
            }
            if (microphone != null) {
                microphone.release();
            }
            running = false;
            l.onInactive();
        }
    }

    /** 50 x log10 of the samples' RMS: silence 0, speech at a tenth of full scale about 175. */
    static int energy(short[] samples, int n) {
        double sum = 0;
        for (int i = 0; i < n; i++) {
            sum += (double) samples[i] * samples[i];
        }
        double rms = n == 0 ? 0 : Math.sqrt(sum / n);
        return rms < 1 ? 0 : (int) (50 * Math.log10(rms));
    }

    /** A JSGF grammar of the user dictionary's phrases (and the wake-up word), any number in a row; null for none. */
    private File grammar() throws IOException {
        List<String> phrases = new ArrayList<String>();
        String words = (userDict == null ? "" : userDict) + (wakeUpWord == null ? "" : "\n" + wakeUpWord);
        for (String line : words.split("[\\r\\n]+")) {
            String phrase = line.toLowerCase(Locale.US).replaceAll("[^a-z' ]", " ").trim().replaceAll(" +", " ");
            if (!phrase.isEmpty()) {
                phrases.add(phrase);
            }
        }
        if (userDict == null || userDict.trim().isEmpty() || phrases.isEmpty()) {
            return null;
        }
        File file = File.createTempFile("userdict", ".gram");
        String text = "#JSGF V1.0;\ngrammar dict;\npublic <s> = ( " + TextUtils.join(" | ", phrases) + " )+;\n";
        FileOutputStream out = new FileOutputStream(file);
        out.write(text.getBytes(StandardCharsets.UTF_8));
        out.close();
        return file;
    }

    /** The recording file's stream, or null when recording is off; with an interval, only the last seconds stay. */
    private OutputStream recording() throws IOException {
        if (TextUtils.isEmpty(recordingPath) || recordingFlag == 0) {
            return null;
        }
        final File file = new File(recordingPath);
        final int keep = recordSpeechSeconds * SAMPLE_RATE * 2;
        return new FileOutputStream(file) {
            @Override
            public void close() throws IOException {
                super.close();
                if (keep > 0 && file.length() > keep) {
                    byte[] all = Files.readAllBytes(file.toPath());
                    Files.write(file.toPath(), Arrays.copyOfRange(all, all.length - keep, all.length));
                }
            }
        };
    }

    /** pocketsphinx's output: a phrase line, then one line per word with its times and probability. */
    private static final class Output extends Thread {
        private final Process process;
        private final LinkedBlockingQueue<String> partials = new LinkedBlockingQueue<String>();
        private final StringBuilder text = new StringBuilder();
        private double probabilities;
        private int words;

        Output(Process process) {
            this.process = process;
        }

        @Override
        public void run() {
            try {
                BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
                String line;
                while ((line = in.readLine()) != null) {
                    String[] parts = line.trim().split(" ");
                    if (parts.length == 4 && parts[3].matches("[0-9.]+")) {
                        if (!parts[0].startsWith("<") && !parts[0].startsWith("[")) {
                            synchronized (this) {
                                probabilities += Double.parseDouble(parts[3]);
                                words++;
                            }
                        }
                    } else if (!line.trim().isEmpty()) {
                        synchronized (this) {
                            text.append(text.length() == 0 ? "" : " ").append(line.trim());
                            partials.add(text.toString());
                        }
                    }
                }
            } catch (IOException e) {
                Log.w(TAG, "pocketsphinx output", e);
            }
        }

        void deliverPartials(Events l, Recognizer recognizer) {
            String partial;
            while ((partial = partials.poll()) != null) {
                String shown = recognizer.result(partial, Integer.MAX_VALUE);
                if (!TextUtils.isEmpty(shown)) {
                    l.onPartialResult(shown);
                }
            }
        }

        synchronized String text() {
            return text.toString();
        }

        /** The words' mean probability, in percent. */
        synchronized int confidence() {
            return words == 0 ? 0 : (int) Math.round(100 * probabilities / words);
        }
    }

    /** The microphone, through AudioRecord; needs the RECORD_AUDIO permission. */
    private static final class Microphone implements SpeechReader {
        private final AudioRecord record;

        Microphone(Context context) throws IOException {
            if (context == null || context.checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                throw new IOException("no RECORD_AUDIO permission");
            }
            int size = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), CHUNK * 2);
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
            if (record.getState() != AudioRecord.STATE_INITIALIZED) {
                record.release();
                throw new IOException("the microphone is not available");
            }
            record.startRecording();
        }

        @Override
        public int read(short[] buffer, int size) {
            return record.read(buffer, 0, size);
        }

        void release() {
            record.stop();
            record.release();
        }
    }
}
