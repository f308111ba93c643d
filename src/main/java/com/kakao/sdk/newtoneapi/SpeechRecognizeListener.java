/*
 * The callbacks an app implements to follow a recognition session. SpeechRecognizerClient forwards
 * each engine event to exactly one of these methods.
 */
package com.kakao.sdk.newtoneapi;

import android.os.Bundle;

/**
 * Events of a {@link SpeechRecognizerClient} session, called on the recognizer's thread in this order: onReady,
 * onBeginningOfSpeech, onAudioLevel and onPartialResult, onEndOfSpeech, onResults or onError, onFinished.
 */
public interface SpeechRecognizeListener {
    /**
     * The recognizer listens.
     */
    void onReady();

    /**
     * Called when recording begins, which can be before the user says anything.
     */
    void onBeginningOfSpeech();

    /**
     * Called when the engine starts recognizing, after recording has ended.
     */
    void onEndOfSpeech();

    /**
     * @param errorCode one of {@link com.kakao.sdk.newtone.asr.ASR}'s ERROR_ codes (e.g. 2: network)
     */
    void onError(int errorCode, String errorMsg);

    /**
     * The text heard so far.
     */
    void onPartialResult(String partialResult);

    /**
     * @param results {@link SpeechRecognizerClient#KEY_RECOGNITION_RESULTS} (the texts, best first) and
     *                {@link SpeechRecognizerClient#KEY_MARKED} (the first result is sure enough to use at once)
     */
    void onResults(Bundle results);

    /**
     * @param audioLevel from 0 (silence) to 1
     */
    void onAudioLevel(float audioLevel);

    /**
     * The session ended.
     */
    void onFinished();
}
