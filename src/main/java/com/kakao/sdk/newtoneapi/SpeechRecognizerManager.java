/*
 * A process-wide singleton that passes library setup, release and status checks to
 * MobileVoiceRecoLibrary's shared instance. It holds no state of its own, so isInitialized reports
 * only what that library says.
 */
package com.kakao.sdk.newtoneapi;

import android.content.Context;

import com.kakao.sdk.newtone.asr.MobileVoiceRecoLibrary;

/**
 * Initializes the speech-recognition library before {@link SpeechRecognizerClient}s are built, and frees it after.
 */
public final class SpeechRecognizerManager {
    /**
     * Built eagerly when the class loads, so getInstance never returns null and needs no locking.
     */
    private static final SpeechRecognizerManager instance = new SpeechRecognizerManager();

    private SpeechRecognizerManager() {
    }

    public static SpeechRecognizerManager getInstance() {
        return instance;
    }

    /**
     * @return false if a permission the library needs (INTERNET, RECORD_AUDIO, WRITE_EXTERNAL_STORAGE) is missing
     */
    public boolean initializeLibrary(Context context) {
        return MobileVoiceRecoLibrary.getInstance().initializeLibrary(context);
    }

    public void finalizeLibrary() {
        MobileVoiceRecoLibrary.getInstance().finalizeLibrary();
    }

    public boolean isInitialized() {
        return MobileVoiceRecoLibrary.getInstance().isInitialized();
    }
}
