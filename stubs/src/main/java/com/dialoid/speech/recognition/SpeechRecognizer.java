package com.dialoid.speech.recognition;

import android.content.Context;

/**
 * Stand-in for the speech engine's short recognizer: one utterance, ending at the first pause after speech.
 */
public final class SpeechRecognizer extends Recognizer {
    private static final SpeechRecognizer instance = new SpeechRecognizer();

    public interface Listener extends Recognizer.Events {
        String getService();
    }

    /** Keeps the application context (this recognizer's own), for the microphone permission. */
    public static void initializeLibrary(Context context) {
        instance.initialize(context);
    }

    public static void finalizeLibrary() {
        instance.context = null;
    }

    /** The id of the last session started. */
    public static String getSessionID() {
        return instance.sessionId;
    }

    /** How many seconds of speech a recording file keeps (the last ones); 0 keeps all. */
    public static void setRecordSpeechInterval(int seconds) {
        instance.recordSpeechSeconds = seconds;
    }

    /** The recognizer, listening to the microphone. */
    public static SpeechRecognizer getInstance() {
        return getInstance(null);
    }

    /** The recognizer, reading the audio from speechReader. */
    public static SpeechRecognizer getInstance(SpeechReader speechReader) {
        instance.setReader(speechReader);
        return instance;
    }

    public void setListener(Listener listener) {
        setEvents(listener);
    }
}
