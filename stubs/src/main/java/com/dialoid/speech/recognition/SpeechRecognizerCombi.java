package com.dialoid.speech.recognition;

import android.content.Context;

import java.util.Locale;

/**
 * Stand-in for the speech engine's wake-up recognizer: with a wake-up word set, it gives what is said after that
 * word, and reports ERROR_WAKEUP_NO_RESULT when the word is not heard.
 */
public final class SpeechRecognizerCombi extends Recognizer {
    public static final int ERROR_WAKEUP_NO_RESULT = 16;

    private static final SpeechRecognizerCombi instance = new SpeechRecognizerCombi();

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

    public static SpeechRecognizerCombi getInstance() {
        return getInstance(null);
    }

    public static SpeechRecognizerCombi getInstance(SpeechReader speechReader) {
        instance.setReader(speechReader);
        return instance;
    }

    /** Returns false (and keeps no word) when the word is empty. */
    public boolean setWakeUpWord(String word) {
        wakeUpWord = word == null || word.trim().isEmpty() ? null : word.trim().toLowerCase(Locale.US);
        return wakeUpWord != null;
    }

    @Override
    String result(String text, int confidence) {
        if (wakeUpWord == null) {
            return text;
        }
        int at = (" " + text + " ").indexOf(" " + wakeUpWord + " ");
        return at < 0 ? null : text.substring(Math.min(text.length(), at + wakeUpWord.length() + 1));
    }

    @Override
    int noResultError() {
        return wakeUpWord == null ? super.noResultError() : ERROR_WAKEUP_NO_RESULT;
    }
}
