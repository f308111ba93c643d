package com.dialoid.speech.recognition;

/**
 * Stand-in for the speech engine's short recognizer: one utterance, ending at the first pause after speech.
 */
public final class SpeechRecognizer extends Recognizer {
    private static final SpeechRecognizer instance = new SpeechRecognizer();

    public interface Listener extends Recognizer.Events {
        String getService();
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
