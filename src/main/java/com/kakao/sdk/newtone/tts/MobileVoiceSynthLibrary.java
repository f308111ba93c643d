/*
 * Wraps one shared text-to-speech client in a process-wide instance. getInstance builds it once:
 * it initializes the speech library, keeps the application context, and installs a client listener
 * that forwards events to an optional caller Listener. The setters only store speech settings in
 * fields. playTTS copies those fields, plus an app key read from manifest metadata, onto the
 * client and then starts playback. So callers set server, service, voice, speed and text first,
 * then call playTTS.
 */
package com.kakao.sdk.newtone.tts;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.util.Log;

import com.dialoid.speech.tts.TextToSpeech;
import com.kakao.common.KakaoContextService;
import com.kakao.common.PhaseInfo;
import com.kakao.util.helper.SystemInfo;
import com.kakao.util.helper.Utility;

import com.kakao.sdk.newtoneapi.impl.util.PermissionUtils;

public class MobileVoiceSynthLibrary extends Activity {
    private static final String TAG = MobileVoiceSynthLibrary.class.getSimpleName();
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile MobileVoiceSynthLibrary instance =  null;
    private Listener mListener = null;
    private boolean initialized = false;
    private TextToSpeech client;
    private String appKey = "";
    private String mSpeechServer = "websrch.voice.search.daum.net";
    private int mSpeechPort = 30000;
    private double mSpeechSpeed = 1.1;
    private String mSpeechVoice = "WOMAN_READ_CALM";
    private String mSpeechText;
    private String mServiceMode = "TTS_US";
    private Context appContext;

    /**
     * initializeLibrary runs with the passed context before appContext is set, and its false
     * result (no INTERNET permission) is ignored, so the instance is still built with initialized
     * false.
     */
    private MobileVoiceSynthLibrary(Context context) {
        this.initializeLibrary(context);
        // Keeping the application context means the singleton does not keep a passed-in Activity
        // reachable.
        if (context instanceof Application) {
            appContext = context;
        } else {
            appContext = context.getApplicationContext();
        }
        client = TextToSpeech.getInstance();
        // playTTS overwrites these settings from the fields, so they matter only for direct use of
        // the client through getClient before the first playTTS.
        client.setServer("websrch.voice.search.daum.net", 30000);
        client.setService(mServiceMode);
        client.setListener(new TextToSpeech.Listener() {
            @Override
            public void onInactive() {
                if (mListener != null) {
                    mListener.onInactive();
                }
                Log.d("robin", "onInactive");
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                AudioManager audioManager = (AudioManager) appContext.getSystemService(AUDIO_SERVICE);
                // An error gives up audio focus before the caller is told; onInactive does not
                // touch audio focus.
                audioManager.abandonAudioFocus(afChangeListener);

                if (mListener != null) {
                    mListener.onError(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * Only the first caller's context is used; later calls ignore their argument and return the
     * same object.
     */
    public static MobileVoiceSynthLibrary getInstance(Context context) {
        if (instance == null) {
            synchronized (MobileVoiceSynthLibrary.class) {
                if (instance == null) {
                    instance = new MobileVoiceSynthLibrary(context);
                }
            }
        }
        return instance;
    }

    /**
     * Once initialized, this returns true at once. Otherwise it initializes the speech library on
     * every call, even when the permission check then fails, and that failure leaves initialized
     * false so the next call retries.
     */
    public boolean initializeLibrary(Context context) throws IllegalArgumentException {
        if (this.initialized) {
            return true;
        } else if (context == null) {
            throw new IllegalArgumentException("context must not be null!");
        } else {
            TextToSpeech.initializeLibrary(context);
            if (!PermissionUtils.checkMandatoryPermission(context, Manifest.permission.INTERNET)) {
                return false;
            } else {
                this.initialized = true;
                return true;
            }
        }
    }

    /**
     * Clearing the flag lets a later initializeLibrary call run in full again; the client
     * reference is kept.
     */
    public void finalizeLibrary() {
        TextToSpeech.finalizeLibrary();
        this.initialized = false;
    }

    public void cancel() {
        this.client.cancel();
    }

    public boolean isRunning() {
        return this.client.isRunning();
    }

    AudioManager.OnAudioFocusChangeListener afChangeListener;

    /**
     * Each call re-reads the app key and pushes every stored setting, so a setter change takes
     * effect only at the next playTTS. mSpeechText is passed as is, null if setSpeechText was
     * never called.
     */
    public boolean playTTS() {
        KakaoContextService.getInstance().initialize(appContext);
        PhaseInfo info = KakaoContextService.getInstance().phaseInfo();
        String phaseStr = info.phase().name().toLowerCase();
        // Header string is assembled but not used
        StringBuilder sb = new StringBuilder();
        sb.append(SystemInfo.getKAHeader());
        sb.append(" newtoneInHouseSdk").append('/').append("1.15.0");
        sb.append(" phase").append('/').append(phaseStr);

        this.appKey = Utility.getMetadata(appContext, "com.kakao.sdk.AppKey");
        client.setAPPKey(this.appKey);

        AudioManager audioManager = (AudioManager) appContext.getSystemService(AUDIO_SERVICE);

        client.setServer(this.mSpeechServer, this.mSpeechPort);
        client.setService(this.mServiceMode);
        client.setSpeechVoice(this.mSpeechVoice);
        client.setSpeechSpeed(this.mSpeechSpeed);
        client.setSpeechText(this.mSpeechText);

        // The result is the client's own success flag.
        return client.playTTS();
    }



    @Deprecated
    public void setAPIKey(String apiKey) {
        this.client.setAPIKey(apiKey);
    }

    /**
     * Only stored; the client gets the new host and port at the next playTTS.
     */
    public void setServer(String hostname, int port) {
        this.mSpeechServer = hostname;
        this.mSpeechPort = port;
    }

    public void setService(String mode) {
        this.mServiceMode = mode;
    }

    public void setSpeechVoice(String voice) {
        this.mSpeechVoice = voice;
    }

    public void setSpeechSpeed(double speed) {
        this.mSpeechSpeed = speed;
    }

    public void setSpeechText(String speechText) {
        this.mSpeechText = speechText;
    }


    public TextToSpeech getClient() {
        return this.client;
    }

    public String getVersion() {
        return "1.15.0";
    }

    public boolean isInitialized() {
        return this.initialized;
    }

    /**
     * Passing null stops forwarding, since both callbacks check mListener first.
     */
    public void setListener(Listener listener) {
        this.mListener = listener;
    }

    public interface Listener {

        void onInactive();

        void onError(int errorCode, String errorMessage);
    }
}
