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

    public static void initializeLibrary(Context context) {
        instance.initialize(context);
    }

    public static void finalizeLibrary() {
        instance.context = null;
    }

    public static String getSessionID() {
        return instance.sessionId;
    }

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
}
