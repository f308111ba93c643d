/*
 * Wraps the speech library's recognizer for app code: the caller stores an env map with
 * initWithEnv and may pick a reader or server, then startRecording configures the recognizer from
 * that map and from app metadata and starts listening. The recognizer calls back through the
 * Listener methods. These update the session flags under the instance lock and forward events to
 * the ASRDelegate, turning raw energy into a 0..1 level and error codes into message strings. The
 * flags isRecording, beforeReady, inCancelling and errorNotified decide which start, stop and
 * cancel calls take effect, and they allow at most one error report per session. Separate
 * Bluetooth helpers route audio to a connected headset and restore the earlier audio settings
 * afterwards.
 */
package com.kakao.sdk.newtone.asr;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.dialoid.speech.recognition.SpeechReader;
import com.dialoid.speech.recognition.SpeechRecognizer;
import com.kakao.common.KakaoContextService;
import com.kakao.common.PhaseInfo;
import com.kakao.util.helper.SystemInfo;
import com.kakao.util.helper.Utility;

import java.util.List;
import java.util.Map;

public final class ASR implements SpeechRecognizer.Listener {
	
	private static String TAG = "ASR";
	
	/**
	 * Recording modes handed to the recognizer by startRecording and sendSpeechLogging, and only
	 * when a recording path has been set.
	 */
	public final static int RECORDING_FLAG_NONE = 0;
	public final static int RECORDING_FLAG_SESSION = 1;
	public final static int RECORDING_FLAG_PINGPONG_WRITE = 2;
	public final static int RECORDING_FLAG_SEND_SPEECH = 3;
	

	// web search server, production
	public static final String REAL = "asr.example";
	public static final String MELON = "asr-v2.example";

	// web search server, test
	public static final String ASRTEST1 = "203.0.113.200";
	public static final String ASRTEST2 = "203.0.113.211";
	public static final String ASRTEST3 = "203.0.113.227";
	public static final String ASRTEST4 = "203.0.113.201";
	public static final String SVC1 = "10.28.3.218";
	public static final String SVC6 = "10.28.4.163";
	public static final String WEBSRCH1 = "10.27.8.31";

	// KM server
	public static final String KM_REAL = "asr-km.example";
	/**
	 * Port used with every server address this class sets, whether it comes from the env map, from
	 * setServer or from the production default.
	 */
	public static final int PORT_DEFAULT = 30000;
	
	static private boolean SLEngine = false;
	static private boolean SLPlayer = false;
	static private boolean SLRecorder = false;
	static private boolean isPlayed = false;

	/**
	 * Static, so setLang on one instance changes the language that every instance sends at its
	 * next start.
	 */
	static private String locale = "ko_KR";

	// Environment KEY for init function
	@Deprecated
	public static final String ENV_MAP_KEY_APP_NAME = "appName";
	public static final String ENV_MAP_KEY_API_KEY = "apiKey";
	/**
	 * Replaced from the app's manifest meta-data each time a session or a speech log send starts.
	 */
	private String appKey = "";
	public static final String ENV_MAP_KEY_KA_HEADER = "kaHeader";
	public static final String ENV_MAP_KEY_UUID = "unknown";
	public static final String ENV_MAP_KEY_AEC_FLAG = "false";
	public static final String ENV_MAP_KEY_RESERVED1 = "";
	public static final String ENV_MAP_KEY_RESERVED2 = "";
	public static final String ENV_MAP_KEY_RESERVED3 = "";
	public static final String ENV_MAP_KEY_LANGUAGE = "lang";
	
	public static final String ENV_MAP_KEY_UI = "UI";
	
	@Deprecated
	public static final String ENV_MAP_KEY_SERVER_HOST = "host";
	@Deprecated
	public static final String ENV_MAP_KEY_SERVER_PORT = "port";
	public static final String ENV_MAP_KEY_GLOBAL_TIMEOUT = "timeoutGlobal";
	public static final String ENV_MAP_KEY_GLOBAL_WAKEUP_TIMEOUT = "wakeupTimeoutGlobal";
	public static final String ENV_MAP_KEY_SERVER_RECG_TIMEOUT = "recgTimeout";
	@Deprecated
	public static final String ENV_MAP_KEY_RESULT_SUGGESTION_TYPE = "resultSuggestionType";
	public static final String ENV_MAP_KEY_SERVICE_TYPE = "serviceType";
	public static final String ENV_MAP_KEY_ISOLATION_DICTIONARY_PATH = "isolationDicPath";
	@Deprecated
	public static final String ENV_MAP_KEY_DEVICE_IDENTIFIER = "deviceIdentifier";
	public static final String ENV_MAP_KEY_USER_DICTIONARY = "userDictionary";
	@Deprecated
	private static final String ENV_MAP_KEY_USER_ACCOUNT = "account";

	public static final String ENV_MAP_KEY_PINGPONG_CONF_PATH = "wakeupConfPath";
	public static final String ENV_MAP_KEY_PINGPONG_CONF_FLAG = "wakeupConfFlag";
	public static final String ENV_MAP_KEY_SERVER = "server_address";
    public static final String ENV_MAP_KEY_NBESTCONF_CUT = "nbestConfCut";
	

	public static final int START_SPEECH_POINT_TIMEOUT = 5;
	public static final int RECEIVE_RESULT_TIMEOUT = 10;
	public static final int GLOBAL_TIMEOUT_DEFAULT = 30;
	public static final int GLOBAL_WAKEUP_TIMEOUT_DEFAULT = 60 * 60;

	@Deprecated
	public static final String RESULT_SUGGESTION_TYPE_SENTENCE = "sentence";
	@Deprecated
	public static final String RESULT_SUGGESTION_TYPE_WORD = "word";

	public static final String SERVICE_TYPE_DICTATION = "DICTATION";
	public static final String SERVICE_TYPE_WEB = "WEB";
	public static final String SERVICE_TYPE_LOCAL = "LOCAL";
	public static final String SERVICE_TYPE_WORD = "WORD";
	public static final String SERVICE_TYPE_ISOLATION = "EIWR";
	public static final String SERVICE_TYPE_KIDS = "KIDSAPP";
	public static final String SERVICE_TYPE_WAKEUP = "WAKEUP";
	public static final String SERVICE_TYPE_COMBI = "COMBI";
	
	public static final String UI_TYPE_DEFAULT = "DEFAULT";
	public static final String UI_TYPE_SPARK = "SPARK";
	public static final String UI_TYPE_BUBBLE = "BUBBLE";
 

	/**
	 * Every forward checks this for null, so clearing it silences callbacks without stopping the
	 * recognizer.
	 */
	private ASRDelegate delegate;
	/**
	 * Set by the first error of a session so later errors are dropped; startRecording and
	 * sendSpeechLogging reset it.
	 */
	private boolean errorNotified;

	/**
	 * True between a cancel request and cancelSpeechRecognizer finishing; start calls in that
	 * window are reposted to the main thread instead of being refused.
	 */
	private boolean inCancelling;
	private boolean isRecording;
	/**
	 * True from a successful start until onReady, a final result, an error or a cancel; stop and
	 * cancel requests are ignored while it is set.
	 */
	private boolean beforeReady;

	private Context appContext;
	/**
	 * Must be set through initWithEnv before startRecording or sendSpeechLogging, which call get
	 * on it without a null check.
	 */
	private Map<String, String> envMap;
	private int recgTimeout = RECEIVE_RESULT_TIMEOUT;
	/**
	 * Kept across sessions: a start overwrites it only when the env map holds a non-empty service
	 * type.
	 */
	private String serviceType = SERVICE_TYPE_WEB;
	private String recordingPath = null;
	private int recordingFlag = RECORDING_FLAG_NONE;
	
	public static final int ERROR_AUDIO = 1;
    /**
     * TCP/IP 단계에서 실패가 있을시 발생
     */
    public static final int ERROR_NETWORK = 2;
    /**
     * TCP/IP 단계에서 실패가 있을경우에 발생 (타임아웃 시)
     */
    public static final int ERROR_NETWORK_TIMEOUT = 3;
    /**
     * 서버에서 인식 결과가 나오지 않았을시 발생
     */
    public static final int ERROR_NO_RESULT = 4;
    /**
     * 클라이언트 내부 에러(예외 등)
     */
    public static final int ERROR_CLIENT = 5;
    /**
     * 서버 내부 에러
     */
    public static final int ERROR_SERVER = 6;
    /**
     * 음성인식 API 내부에서 무응답시 발생 (인식 타임아웃 발생)
     */
    public static final int ERROR_SERVER_TIMEOUT = 7;
    /**
     * API 인증이 유효하지 않을경우
     */
    public static final int ERROR_AUTH_FAIL = 8;
    @Deprecated
    public static final int ERROR_AUTH_TROUBLE = 0;

	public static final int ERROR_USERDICT_EMPTY = 12;

	/**
     * API 인증이 유효하나 요청 횟수를 초과했을 경우
 	 */
    public static final int ERROR_AUTH_EXCESS = 13;
	/**
	 * 오디오 데이터 입력이 오지 않는 경우
	 */
	public static final int ERROR_AUDIO_DATA_WAIT_TIMEOUT = 15;
	/**
	 * wakeup서비스 중에 폰의 네트워크 혼잡으로 타임아웃 발생
	 */
	public static final int ERROR_SERVER_WAKEUP_NO_RESULT = 16;
	/**
	 * 지원 중지된 서비스에 접속 시에
	 */
	public static final int ERROR_SERVER_OBSOLETE_SERVICE = 17;
	

	/**
	 * Obtained lazily from the library; stopRecording and a final result drop the reference, so
	 * the next start asks the library again.
	 */
	private SpeechRecognizer speechRecognizer;
	
	private SpeechReader speechReader = null;
	
	/**
	 * Compares Build.MODEL exactly against a fixed list of two models; any other model counts as
	 * supported.
	 */
	public static boolean isSupportedDevice() {
		String[] notSupportedDevices = {"enspert_e201", "MB525"};

		for(String device : notSupportedDevices) {
			if(device.equals(Build.MODEL)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Reports false whenever no recognizer reference is held, for example after stopRecording or a
	 * final result.
	 */
	public boolean isRunningNow() {
		if (speechRecognizer != null) {
			return speechRecognizer.isRunning();
		}
		return false;
	}

	/**
	 * Static audio state shared by all instances: the Bluetooth listener saves mode, ringer mode
	 * and speakerphone state here before routing audio to a headset, and releaseBluetooth puts the
	 * mode and speakerphone back.
	 */
	static int oldAudioMode;
	static int oldAudioMode_wakeup;
	static int oldRingerMode;
	static boolean isSpeakerPhoneOn;
	static AudioManager am;
	/**
	 * True only while audio has been routed to a headset; releaseBluetooth restores settings only
	 * when it is set.
	 */
	static boolean isBTused;

    /**
     * Starts an asynchronous headset check: routing happens later in mProfileListener once the
     * proxy connects, so this returns before audio is routed. isBTused is cleared first, so a
     * device with no adapter ends with no Bluetooth use.
     */
    public void checkBluetoothAndInit() {
        Log.d(TAG, "check bluetooth");
		isBTused = false;
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null) {
            Log.d(TAG, "init : no bluetooth supported");
            return;
        }
        mBluetoothAdapter.getProfileProxy(appContext, mProfileListener, BluetoothProfile.HEADSET);
    }

	private BluetoothProfile.ServiceListener mProfileListener = new BluetoothProfile.ServiceListener() {
		BluetoothHeadset mBluetoothHeadset;
		BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

		@Override
		public void onServiceConnected(int profile, BluetoothProfile proxy) {
			if (profile == BluetoothProfile.HEADSET) {

				if (mBluetoothAdapter == null) {
					Log.d(TAG, "init : no bluetooth supported");
					return;
				}

				if (mBluetoothAdapter.isEnabled()) {

					mBluetoothHeadset = (BluetoothHeadset) proxy;

					List<BluetoothDevice> devices = mBluetoothHeadset.getConnectedDevices();

					String devName = null;
					// Only the last connected device's name survives the loop; it serves just as a
					// sign that at least one headset is connected.
					for (BluetoothDevice dev : devices) {
						Log.d(TAG, "devices " + dev.getName());
						devName = dev.getName();
					}
					// The proxy was only needed for the list; checkBluetoothAndInit asks for a new one each session.
					mBluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, proxy);

					if(devName != null) {
						Log.d(TAG, "bluetooth enabled");
						am = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
						oldAudioMode = am.getMode();
						oldRingerMode = am.getRingerMode();
						isSpeakerPhoneOn = am.isSpeakerphoneOn();
						// Speakerphone off, SCO on and call mode send microphone and playback
						// through the headset; the values saved just above are what
						// releaseBluetooth restores.
						am.setSpeakerphoneOn(false);
						am.setBluetoothScoOn(true);
						am.startBluetoothSco();
						am.setMode(AudioManager.MODE_IN_CALL);
						isBTused = true;
					}
				} else {
					// With the adapter off, any SCO link is stopped and the headset is marked
					// unused.
					am = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
					am.stopBluetoothSco();
					am.setBluetoothScoOn(false);
					isBTused = false;
				}
			}
		}

		@Override
		public void onServiceDisconnected(int profile) {
			if (profile == BluetoothProfile.HEADSET) {
				mBluetoothHeadset = null;
			}
		}

	};

	/**
	 * Undoes the headset routing using the values saved when routing began; nothing is restored if
	 * routing never happened or the adapter is now off, but isBTused is cleared in every case.
	 */
	public void releaseBluetooth() {
		BluetoothAdapter mBluetoothAdapter = BluetoothAdapter
				.getDefaultAdapter();
		if(mBluetoothAdapter == null) {
			isBTused = false;
			Log.d(TAG, "BT released");
			return;
		}

		if(isBTused && mBluetoothAdapter.isEnabled()) {
			am = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
			am.setSpeakerphoneOn(isSpeakerPhoneOn);
			am.setBluetoothScoOn(false);
			am.stopBluetoothSco();
			am.setMode(oldAudioMode);
		}
		isBTused = false;
		Log.d(TAG, "BT released");
	}
	
	@Deprecated
	public ASR(Context context) {
		setASRDelegate(null);
		speechRecognizer = null;
		
		// An Application already is the app context; any other context is swapped for its
		// application context, so this object does not keep an activity alive.
		if(context instanceof Application) {
			appContext = context;
		}
		else {
			appContext = context.getApplicationContext();
		}
	}

	public void setASRDelegate(ASRDelegate delegate) {
		this.delegate = delegate;
	}

	/**
	 * Stores the caller's map by reference under the lock, so later changes to that map are seen
	 * at the next start.
	 */
	public void initWithEnv(Map<String, String> env) {
		synchronized (this) {
			envMap = env;
		}
	}
	
	@Deprecated
	public void setExtraParams(Map<String, String> paramsMap) {
	}
	
	public void setLang(String lang) {
		locale = lang;
	}

	/**
	 * The id comes from the library's static getter, but it is returned only while this instance
	 * holds a recognizer.
	 */
	public String getSessionId() {
		if( speechRecognizer != null) {
			return SpeechRecognizer.getSessionID();
		}
		else {
			return null;
		}
	}
	
	/**
	 * Binds a recognizer to the reader at once; startRecording keeps that instance because it
	 * fetches one only when the field is null.
	 */
	public void setSpeechReader(SpeechReader speechReader) {
		this.speechReader  = speechReader;
		speechRecognizer = SpeechRecognizer.getInstance(speechReader);
	}
	
	/**
	 * Needs a recognizer from setSpeechReader or a running session. startRecording sets the server
	 * again from the env map or the production default, so a value set here lasts only until the
	 * next start.
	 */
	public void setServer(String server) {
		speechRecognizer.setServer(server, PORT_DEFAULT);
	}
	
	public void setRecordingPath(String path) {
		this.recordingPath = path;
	}
	
	public void setRecordingFlag(int recordingFlag) {
		this.recordingFlag = recordingFlag;
	}
	
	public void setRecordSpeechInterval(int interval) {
		speechRecognizer.setRecordSpeechInterval(interval);
	}
	
	@Deprecated
	public boolean startService() {
		return startRecording(false);
	}

	public boolean startRecording(boolean bargeIn) {
		synchronized (this) {
			// While a cancel is pending, the start is retried on the main looper and true is
			// returned at once, so true means started or queued. The retry passes false and goes
			// through the same checks again.
			if (inCancelling) {
				Handler h = new Handler(Looper.getMainLooper());
				h.post(new Runnable() {

					@Override
					public void run() {
						startRecording(false);
					}
				});

				return true;
			}

			// A second start during a session is refused rather than restarting it.
			if (isRecording) {
				return false;
			}
			errorNotified = false;

			if( !TextUtils.isEmpty(envMap.get(ENV_MAP_KEY_SERVICE_TYPE))) {
				serviceType = envMap.get(ENV_MAP_KEY_SERVICE_TYPE);
			}
			
			// Reuses a recognizer that is already held; otherwise asks the library for one, bound
			// to the reader when a reader was given.
			if( speechRecognizer == null) {
				if( speechReader != null) 
				{
					speechRecognizer = SpeechRecognizer.getInstance(speechReader);
					Log.d("asrdev", "getInstance(speechReader)");
				}
				else {
					speechRecognizer = SpeechRecognizer.getInstance();
				}
			}
			speechRecognizer.setUUID(envMap.get(ENV_MAP_KEY_UUID));
			Log.d(TAG, "UUID set as " + envMap.get(ENV_MAP_KEY_UUID));
			speechRecognizer.setReserve1(envMap.get(ENV_MAP_KEY_RESERVED1));
			speechRecognizer.setReserve2(envMap.get(ENV_MAP_KEY_RESERVED2));
			speechRecognizer.setReserve3(envMap.get(ENV_MAP_KEY_RESERVED3));
			speechRecognizer.setLanguage(locale);
			Log.d("asrdev", "locale : " + locale);
			
			KakaoContextService.getInstance().initialize(appContext);
			PhaseInfo phaseInfo = KakaoContextService.getInstance().phaseInfo();
			String phase = phaseInfo.phase().name().toLowerCase();
			// Header sent with requests: the platform header, then the SDK version, then the
			// context service's phase name in lower case.
			String phaseKA = SystemInfo.getKAHeader() + " newtoneInHouseSdk/" + "1.15.0" + " phase/" + phase;

			appKey = Utility.getMetadata(appContext, "com.kakao.sdk.AppKey");
			speechRecognizer.setAPPKey(appKey);
			speechRecognizer.setKAheader(phaseKA);
			speechRecognizer.setService(serviceType);

			// set server address
			String socketServer = envMap.get(ENV_MAP_KEY_SERVER);
			// An empty or absent server entry falls back to the production host on PORT_DEFAULT.
			if (!TextUtils.isEmpty(socketServer)) {
				speechRecognizer.setServer(socketServer, PORT_DEFAULT);
			} else {
				speechRecognizer.setServer(REAL, PORT_DEFAULT);
			}
			
			// set user dictionary
			String userDict = envMap.get(ENV_MAP_KEY_USER_DICTIONARY);
			if( !TextUtils.isEmpty(userDict) ) {
			    Log.d(TAG, "user dict used : " + userDict);
				speechRecognizer.setUserDict(userDict);
            }
			
			// set PINGPONG resouce
			String pingpongConfPath = envMap.get(ENV_MAP_KEY_PINGPONG_CONF_PATH);
			// The flag matters only when a conf path is given. It defaults to 1 and must be a
			// decimal integer, since Integer.parseInt throws NumberFormatException otherwise and
			// the session would not start.
			if( !TextUtils.isEmpty(pingpongConfPath)) {
					speechRecognizer.setPingpongConfPath(pingpongConfPath);
					String pingpongConfFlag = envMap.get(ENV_MAP_KEY_PINGPONG_CONF_FLAG);
					if( !TextUtils.isEmpty(pingpongConfFlag)) {
						speechRecognizer.setPingpongConfFlag(Integer.parseInt(pingpongConfFlag));
					}
					else {
						speechRecognizer.setPingpongConfFlag(1);
					}
			}
			
			// Flag and path are pushed together and only when a path is set, so setting a flag
			// alone has no effect.
			if(!TextUtils.isEmpty(recordingPath) ) {
				speechRecognizer.setRecordingFlag(recordingFlag);
				speechRecognizer.setRecordingPath(recordingPath);
			}
			
			// This instance receives the recognizer's callbacks, and those callbacks drive the
			// session flags.
			speechRecognizer.setListener(this);

			// On failure no flag changes, so the next start is accepted again.
			if( !speechRecognizer.startListening()) {
				return false;
			}
			
			// beforeReady stays true until onReady, which blocks stop and cancel until the
			// recognizer is ready.
			isRecording = true;
			beforeReady = true;
			
			return true;
		}
	}
	
	@Deprecated
	public void stopService() {
	}

	/**
	 * Force uses cancel, otherwise stopListening; either way all three session flags are cleared,
	 * which also ends the window in which starts are reposted.
	 */
	private synchronized void cancelSpeechRecognizer(boolean force) {
		if( speechRecognizer != null) {
			if(force) {
				speechRecognizer.cancel();
			}
			else {
				speechRecognizer.stopListening();
			}
		}
		
		inCancelling = false;
		isRecording = false;
		beforeReady = false;
	}
	
	private void cancelRecording(boolean force) {
		synchronized (this) {
			// The check and the setting of inCancelling happen under the lock, but the recognizer
			// call happens outside it, so a second cancel during the first returns at once.
			if (inCancelling || beforeReady) {
				return;
			}

			inCancelling = true;
		}

		// A forced cancel runs on the caller's thread; a normal cancel is posted to the main
		// looper, so the flags stay set until that runnable runs.
		if (force) {
			cancelSpeechRecognizer(true);
		} else {
			Handler h = new Handler(Looper.getMainLooper());
			h.post(new Runnable() {

				@Override
				public void run() {
					Log.d(TAG, "cancel test");
					cancelSpeechRecognizer(false);
				}
			});
		}
	}
	
	public void join() {
		speechRecognizer.join();
	}
	
	public void cancelRecording() {
		cancelRecording(false);
	}
	
	public void forceCancelRecording() {
		cancelRecording(true);
	}
	
	public void stopRecording() {
		synchronized (this) {
			// Ignored before onReady or during a cancel. Dropping the reference makes the next
			// start fetch a recognizer again; isRecording stays set until the final result or
			// error callback clears it.
			if (inCancelling || beforeReady) {
				return;
			}

			if( speechRecognizer != null) {
				speechRecognizer.stopListening();
			}
			speechRecognizer = null;
		}
	}

	// Handle recorder's audio level.
	public void audioLevel(float volume) {
		if (delegate != null) {
			delegate.audioLevel(volume);
		}
	}
	
	public void getSentData() {
		Log.d(TAG, "sent Data : " + speechRecognizer.getSentDataSizeSession());
	}

	// Handle SpeechRecognizer's intermediate result.
	public void intermediateResultTextReceived(String text) {
		if (delegate != null) {
			delegate.intermediateResultTextReceived(text);
		}
	}

	// Handle SpeechRecognizer's final result.
	public void voiceRecognitionFinalResultReceived(VoiceRecognitionResult result) {
		if (delegate != null) {
			delegate.voiceRecognitionFinalResultReceived(result);
		}
	}

	// Handle SpeechRecognizer's error occurred.
	public void onErrorOccured(int errorType, String msg) {
		// Only the first error of a session reaches the delegate; the next session or log send
		// resets the flag.
		if (errorNotified) {
			return;
		}

		errorNotified = true;
		
		String errorMessage = "VOICE_RECO_NET_SVC_CANCEL_REASON_UNKNOWN";
		int errorCode = errorType;

		// Known codes keep their value and get a fixed message. Any other code passes through with
		// the library message and code appended, e.g. ERROR_SERVER (6) with msg "x" gives
		// "VOICE_RECO_NET_SVC_CANCEL_REASON_UNKNOWN, x(6)".
		switch (errorCode) {
			case ERROR_NO_RESULT:
				errorCode = ERROR_NO_RESULT;
				errorMessage = "VOICE_RECO_NET_SVC_CANCEL_REASON_NO_RESULT";
				break;
				
			case ERROR_AUDIO:
				errorCode = ERROR_AUDIO;
				errorMessage = "VOICE_RECO_NET_SVC_CANCEL_REASON_AUDIO_FAILED";
				break;
				
			case ERROR_NETWORK:
				errorCode = ERROR_NETWORK;
				errorMessage = "VOICE_RECO_NET_SVC_CANCEL_REASON_NETWORK_FAILURE";
				break;
			
			case ERROR_NETWORK_TIMEOUT:
				errorCode = ERROR_NETWORK_TIMEOUT;
				errorMessage = "VOICE_RECO_NET_SVC_NETWORK_TIMEOUT";
				break;
				
			case ERROR_AUTH_FAIL:
				errorCode = ERROR_AUTH_FAIL;
				errorMessage = "VOICE_RECO_NET_SVC_AUTHTORIZE_FAILED";
				break;
			case ERROR_AUTH_EXCESS:
				errorCode = ERROR_AUTH_EXCESS;
				errorMessage = "VOICE_RECO_NET_SVC_AUTHTORIZE_REQUESTS_EXCESS";
				break;		
				
			case ERROR_SERVER_TIMEOUT:
				errorCode = ERROR_SERVER_TIMEOUT;
				errorMessage = "VOICE_RECO_NET_SVC_SERVER_TIMEOUT";
				break;

			case ERROR_CLIENT:
				errorCode = ERROR_CLIENT;
				errorMessage = "VOICE_RECO_NET_SVC_CLIENT_INTERNAL";
				break;
			
			case ERROR_AUDIO_DATA_WAIT_TIMEOUT:
				errorCode = ERROR_AUDIO_DATA_WAIT_TIMEOUT;
				errorMessage = "VOICE_RECO_NET_SVC_AUDIO_DATA_WAIT_TIMEOUT";
				break;
			case ERROR_SERVER_WAKEUP_NO_RESULT:
				errorCode = ERROR_SERVER_WAKEUP_NO_RESULT;
				errorMessage = "VOICE_RECO_NET_SVC_SERVER_WAKEUP_NO_RESULT";
				break;
			case ERROR_SERVER_OBSOLETE_SERVICE:
				errorCode = ERROR_SERVER_OBSOLETE_SERVICE;
				errorMessage = "VOICE_RECO_NET_SVC_SERVER_OBSOLETE_SERVICE";
				break;
			case ERROR_USERDICT_EMPTY:
				errorCode = ERROR_USERDICT_EMPTY;
				errorMessage = "VOICE_RECO_NET_SVC_USERDICT_EMPTY";
				break;
				
			default:
				errorMessage = "VOICE_RECO_NET_SVC_CANCEL_REASON_UNKNOWN, " + msg + "(" + errorCode + ")";
				break;
		}

		if (delegate != null) {
			delegate.onErrorOccured(errorCode, errorMessage);
		}
	}

	// Handle SpeechRecognizer's server connected.
	public void onServerConnected() {
		if (delegate != null) {
			delegate.onServerConnected();
		}
	}

	// Handle SpeechRecognizer's engine initialized.
	public void onInitDone() {
		if (delegate != null) {
			delegate.onInitDone();
		}
	}

	// Handle SpeechRecognizer's recognition start.
	public void onRecgBegin() {
		if (delegate != null) {
			delegate.onRecgBegin();
		}
	}

	// Handle SpeechRecognizer's recording start.
	public void onRecordBegin() {
		if (delegate != null) {
			delegate.onRecordBegin();
		}
	}

	@Override
	public void onReady() {
		synchronized (this) {
			// Clearing beforeReady first lets stop and cancel act from here on; the delegate then
			// sees init done before server connected.
			beforeReady = false;
		}

		onInitDone();
		onServerConnected();
	}

	@Override
	public void onPartialResult(String partialResult) {
		intermediateResultTextReceived(partialResult); 
	}

	@Override
	public void onInactive() {
		if (delegate != null) {
			delegate.onInactive();
		}
	}

	@Override
	public String getService() {
		return serviceType;
	}

	@Override
	public void onFinalResult(String[] text) {
		// No confidences are given, so the result is built with null for conf.
		onFinalResultConf(text, null);
	}

	@Override
	public void onFinalResultConf(String[] text, int[] conf) {
		try {
			// The session id is read from the library, so the result carries it even after stopRecording
			// has dropped the recognizer reference.
			VoiceRecognitionResult result = VoiceRecognitionResult.voiceRecognitionResults(text, conf, SpeechRecognizer.getSessionID());
			// A null result is sent to the catch below like any other failure.
			if (result == null) {
				throw new NullPointerException();
			}
		
			voiceRecognitionFinalResultReceived(result);
			// The session ends only after the delegate has handled the result.
			synchronized (this) {
				beforeReady = false;
				isRecording = false;
				speechRecognizer = null;
			}
		} catch (Exception e) {
			// Any exception, whether from building the result or from the delegate, is reported as
			// ERROR_SERVER_TIMEOUT with a fixed message, and is dropped if an error was already
			// reported this session.
			onErrorOccured(ERROR_SERVER_TIMEOUT, "VOICE_RECO_RESULT_CONTAIN_INVAID_DATA");
		}
	}

	@Override
	public void onError(int errorCode, String msg) {
		// An error ends the session, as a final result does, so the next start is not refused.
		synchronized (this) {
			beforeReady = false;
			isRecording = false;
		}
		onErrorOccured(errorCode, msg);
	}

	@Override
	public void onEnergyChanged(int energy) {
		// Maps raw energy to 0..1 for audioLevel: anything below 90 gives 0, values from 90 to 250
		// scale linearly, and values above 250 give 1; e.g. 170 gives (170 - 90) / 160 = 0.5.
		if(energy >= 0 && energy < 90) {
			energy = 0;
		}
		float audioValue = ((float) energy - 90) / 160;
		if (audioValue < 0) {
			audioValue = 0;
		} else if (audioValue > 1) {
			audioValue = 1;
		}
		audioLevel(audioValue);
	}

	@Override
	public void onEndPointDetect() {
		Log.d(TAG, "ending point");
		// The library's end point is forwarded to the delegate as recognition begin.
		onRecgBegin();
	}

	@Override
	public void onBeginPointDetect() {
		Log.d(TAG, "beginning point");
		// The library's begin point is forwarded to the delegate as recording begin.
		onRecordBegin();
	}

	/**
	 * Same setup as startRecording except for UUID, reserved fields, language, user dictionary and
	 * listener. It asks the recognizer to send the speech log instead of listening and never marks
	 * a session as running.
	 */
	public boolean sendSpeechLogging() {
		synchronized (this) {

			// As in startRecording, a pending cancel queues a retry on the main looper and returns
			// true.
			if (inCancelling) {
				Handler h = new Handler(Looper.getMainLooper());
				h.post(new Runnable() {

					@Override
					public void run() {
						sendSpeechLogging();
					}
				});

				return true;
			}

			if (isRecording) {
				return false;
			}
			errorNotified = false;

			if (!TextUtils.isEmpty(envMap.get(ENV_MAP_KEY_SERVICE_TYPE))) {
				serviceType = envMap.get(ENV_MAP_KEY_SERVICE_TYPE);
			}

			if (speechRecognizer == null) {
				if (speechReader != null) {
					speechRecognizer = SpeechRecognizer.getInstance(speechReader);
				} else {
					speechRecognizer = SpeechRecognizer.getInstance();
				}
			}

			KakaoContextService.getInstance().initialize(appContext);
			PhaseInfo phaseInfo = KakaoContextService.getInstance().phaseInfo();
			String phase = phaseInfo.phase().name().toLowerCase();
			String phaseKA = SystemInfo.getKAHeader() + " newtoneInHouseSdk/" + "1.15.0" + " phase/" + phase;

			appKey = Utility.getMetadata(appContext, "com.kakao.sdk.AppKey");
			speechRecognizer.setAPPKey(appKey);
			speechRecognizer.setKAheader(phaseKA);
			speechRecognizer.setService(serviceType);

			// set server address
			String socketServer = envMap.get(ENV_MAP_KEY_SERVER);
			if (!TextUtils.isEmpty(socketServer)) {
				speechRecognizer.setServer(socketServer, PORT_DEFAULT);
			} else {
				speechRecognizer.setServer(REAL, PORT_DEFAULT);
			}

			// set PINGPONG resouce
			String pingpongConfPath = envMap.get(ENV_MAP_KEY_PINGPONG_CONF_PATH);
			if (!TextUtils.isEmpty(pingpongConfPath)) {
				speechRecognizer.setPingpongConfPath(pingpongConfPath);
				String pingpongConfFlag = envMap.get(ENV_MAP_KEY_PINGPONG_CONF_FLAG);
				if (!TextUtils.isEmpty(pingpongConfFlag)) {
					speechRecognizer.setPingpongConfFlag(Integer.parseInt(pingpongConfFlag));
				} else {
					speechRecognizer.setPingpongConfFlag(1);
				}
			}

			if (!TextUtils.isEmpty(recordingPath)) {
				speechRecognizer.setRecordingFlag(recordingFlag);
				speechRecognizer.setRecordingPath(recordingPath);
			}

			speechRecognizer.sendSpeechLogging();
			return true;
		}
	}


}
