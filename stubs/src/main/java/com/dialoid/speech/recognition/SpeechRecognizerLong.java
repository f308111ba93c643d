package com.dialoid.speech.recognition;

import android.content.Context;

/**
 * Stand-in for the speech engine's long dictation recognizer: it listens through pauses until stopListening or the
 * end of the audio, and gives its results with confidences, less those under the n-best confidence cut.
 */
public final class SpeechRecognizerLong extends Recognizer {
    private static final SpeechRecognizerLong instance = new SpeechRecognizerLong();
    private int nBestConfCut;

    public interface Listener extends Recognizer.Events {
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

    public static SpeechRecognizerLong getInstance() {
        return getInstance(null);
    }

    public static SpeechRecognizerLong getInstance(SpeechReader speechReader) {
        instance.setReader(speechReader);
        return instance;
    }

    public void setNBestConfCut(int confidence) {
        nBestConfCut = confidence;
    }

    /** Voice activity detection: the engine always finds the begin and end points. */
    public void setVAD(boolean on) {
    }

    @Override
    boolean endsOnPause() {
        return false;
    }

    @Override
    String result(String text, int confidence) {
        return confidence < nBestConfCut ? null : text;
    }
}
