/*
 * Wraps one ASR client from the shared MobileVoiceRecoLibrary. The Builder collects engine
 * settings in a map, and the constructor hands a copy to initWithEnv and registers this object as
 * the delegate. Delegate callbacks then become SpeechRecognizeListener calls, while the start,
 * stop and cancel methods pass straight to the engine. Events that arrive with no listener set are
 * dropped, and onInitDone and onRecgEnd are never forwarded.
 */
package com.kakao.sdk.newtoneapi;

import android.os.Bundle;

import com.kakao.sdk.newtone.asr.ASR;
import com.kakao.sdk.newtone.asr.ASRDelegate;
import com.kakao.sdk.newtone.asr.MobileVoiceRecoLibrary;
import com.kakao.sdk.newtone.asr.VoiceRecognitionResult;

import java.util.HashMap;
import java.util.Map;

/**
 * One speech recognizer (built by {@link Builder} after {@link SpeechRecognizerManager#initializeLibrary}): it
 * records, and reports to its {@link SpeechRecognizeListener}.
 */
public final class SpeechRecognizerClient implements ASRDelegate {
    /**
     * These are the Bundle keys for onResults: the result texts as a string list, and the marked
     * flag as a boolean.
     */
    public static final String KEY_RECOGNITION_RESULTS = "recognition_results";
    public static final String KEY_MARKED = "is_marked_result";

    private final ASR asr;
    /**
     * The listener is read on every engine callback, so setting it to null stops delivery of later
     * events.
     */
    private SpeechRecognizeListener listener;

    private SpeechRecognizerClient(Map<String, String> env) {
        // The engine client is made here, in the constructor, so the library must be initialized
        // before build runs.
        asr = MobileVoiceRecoLibrary.getInstance().newASRClient();
        asr.initWithEnv(env);
        asr.setASRDelegate(this);
    }

    public void setSpeechRecognizeListener(SpeechRecognizeListener listener) {
        this.listener = listener;
    }

    /**
     * @return false if a session is already recording
     */
    public boolean startRecording(boolean bargeIn) {
        return asr.startRecording(bargeIn);
    }

    /**
     * Ends recording: what was said so far is recognized.
     */
    public void stopRecording() {
        asr.stopRecording();
    }

    /**
     * Ends the session without a result.
     */
    public void cancelRecording() {
        asr.cancelRecording();
    }

    @Override
    public void onServerConnected() {
        // Reaching the server is what reports readiness to the app.
        if (listener != null) listener.onReady();
    }

    @Override
    public void onInitDone() {
    }

    @Override
    public void onRecordBegin() {
        if (listener != null) listener.onBeginningOfSpeech();
    }

    @Override
    public void onRecgBegin() {
        if (listener != null) listener.onEndOfSpeech();
    }

    @Override
    public void onRecgEnd() {
    }

    @Override
    public void onErrorOccured(int errorCode, String errorMsg) {
        if (listener != null) listener.onError(errorCode, errorMsg);
    }

    @Override
    public void intermediateResultTextReceived(String text) {
        if (listener != null) listener.onPartialResult(text);
    }

    @Override
    public void voiceRecognitionFinalResultReceived(VoiceRecognitionResult result) {
        // The texts go in as an ArrayList and the mark as a boolean, so a listener reads them with
        // getStringArrayList and getBoolean.
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(KEY_RECOGNITION_RESULTS, result.getResultTextList());
        bundle.putBoolean(KEY_MARKED, result.isMarkedResult());
        if (listener != null) listener.onResults(bundle);
    }

    @Override
    public void audioLevel(float level) {
        if (listener != null) listener.onAudioLevel(level);
    }

    @Override
    public void onInactive() {
        // The engine going inactive marks the end of the session for the listener.
        if (listener != null) listener.onFinished();
    }

    /**
     * Builds a {@link SpeechRecognizerClient}.
     */
    public static final class Builder {
        private final Map<String, String> env = new HashMap<String, String>();

        /**
         * Phrases, one a line, that recognition is limited to.
         */
        public Builder setUserDictionary(String userDictionary) {
            // The dictionary text is passed to the engine as given, line breaks included.
            env.put(ASR.ENV_MAP_KEY_USER_DICTIONARY, userDictionary);
            return this;
        }

        /**
         * The recognition service, e.g. {@link ASR#SERVICE_TYPE_WEB} (the default) or {@link ASR#SERVICE_TYPE_DICTATION}.
         */
        public Builder setServiceType(String serviceType) {
            env.put(ASR.ENV_MAP_KEY_SERVICE_TYPE, serviceType);
            return this;
        }

        public SpeechRecognizerClient build() {
            // The map is copied here, so later setter calls on the same Builder do not change a
            // client already built.
            return new SpeechRecognizerClient(new HashMap<String, String>(env));
        }
    }
}
