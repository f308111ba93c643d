/*
 * Runs long-form speech recognition sessions on a SpeechRecognizerLong. startRecording configures
 * the recognizer from the env map, the manifest app key, the recording settings and the locale,
 * may route audio to a connected Bluetooth headset, and then starts listening. As the recognizer's
 * listener, it relays events to an ASRLDelegate, scaling energy to 0..1 and mapping error codes to
 * ASRError values. The flags isRecording, beforeReady and inCancelling order the calls: stop and
 * cancel are ignored until onReady, and a second start while recording returns false. Audio
 * settings saved before Bluetooth routing live in static fields that releaseBluetooth reads back.
 */
package com.kakao.sdk.newtone.asr;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;

import com.dialoid.speech.recognition.SpeechReader;
import com.dialoid.speech.recognition.SpeechRecognizerLong;
import com.kakao.common.KakaoContextService;
import com.kakao.common.PhaseInfo;
import com.kakao.util.helper.SystemInfo;
import com.kakao.util.helper.Utility;

import java.util.List;
import java.util.Map;

public final class ASRL implements SpeechRecognizerLong.Listener 
{
	private static String TAG = "ASRL";
	/**
	 * Static, so setLang changes it for every ASRL; it is applied to the recognizer at each
	 * startRecording.
	 */
	private static String locale = "ko_KR";

	/**
	 * Keys of the map given to initWithEnv. startRecording reads the service type, server address,
	 * user dictionary and n-best confidence cut, each only when its value is non-empty.
	 */
	public static final String ENV_MAP_KEY_API_KEY = "apiKey";
	private String appKey = "";
	public static final String ENV_MAP_KEY_KA_HEADER = "kaHeader";
	public static final String ENV_MAP_KEY_SERVICE_TYPE = "serviceType";
	public static final String ENV_MAP_KEY_USER_DICTIONARY = "userDictionary";
	public static final String ENV_MAP_KEY_SERVER = "server_address";
	public static final String ENV_MAP_KEY_NBESTCONF_CUT = "nbestConfCut";


	public static final String SERVICE_TYPE_DICTATION = "DICTATION";
	private ASRLDelegate delegate;
	private Context appContext;

	private Map<String, String> envMap;

	/**
	 * Replaced only when the env map holds a non-empty service type, so a value set for one
	 * session stays for later sessions that omit it.
	 */
	private String serviceType = SERVICE_TYPE_DICTATION;

	/**
	 * When null or empty, startRecording passes neither this path nor recordingFlag to the
	 * recognizer and leaves VAD as it is.
	 */
	private String recordingPath = null;	
	
	/**
	 * Cleared only in startRecording, so each session reports at most one error to the delegate.
	 */
	private boolean errorNotified;        // 에러 중복 Noti 방지    
	private boolean inCancelling;         // initialize, cancel 입력시 bypass용
	private boolean isRecording;          // cancel, start 구분용
	private boolean beforeReady;          // onReady 수신 전 상태 (이 동안 stop, cancel 무시)


	public static final int RECORDING_FLAG_NONE          = 0x00;
	public static final int RECORDING_FLAG_SESSION       = 0x01;
	public static final int RECORDING_FLAG_PINGPONG_WRITE= 0x02;
	public static final int RECORDING_FLAG_SEND_SPEECH   = 0x03;

	// 내부 flag에 따른 녹음 설정
	private int recordingFlag = RECORDING_FLAG_NONE; // default : none

	/**
	 * Codes the recognizer hands to onError. onErrorOccured maps them to ASRError values;
	 * ERROR_CLIENT, ERROR_SERVER and any unlisted code become ASRError.FAILURE.
	 */
	public static final int ERROR_AUDIO           = 1;
	public static final int ERROR_NETWORK         = 2;
	public static final int ERROR_NETWORK_TIMEOUT = 3;
	public static final int ERROR_NO_RESULT       = 4;  // recognition failure
	public static final int ERROR_CLIENT          = 5;  // Unknown client reason
	public static final int ERROR_SERVER          = 6;  // Unknown server reason
	/**
	 * Mapped to ASRError.RECORDING_TIME_OUT. The global timeout arrives as code 16 instead and is
	 * matched against ASRError.GLOBAL_TIME_OUT directly.
	 */
	public static final int ERROR_SERVER_TIMEOUT  = 7;
	public static final int ERROR_USERDICT_EMPTY   = 12;  // empty user dictionary 
	
	public static final int ERROR_AUTH_FAIL       = 8;   
	public static final int ERROR_AUTH_EXCESS     = 13;   

	@Deprecated
	public static final int ERROR_AUTH_TROUBLE = 0;

	private SpeechRecognizerLong speechRecognizerLong;
	private SpeechReader speechReader = null;

	@Deprecated
	public ASRL(Context context) {
		if (context instanceof Application) {
			this.appContext = context;
		} else {
			this.appContext = context.getApplicationContext();
		}
	}

	/**
	 * Returns false only when Build.MODEL equals one of these names exactly, case included.
	 */
	public static boolean isSupportedDevice() {
		String[] notSupportedDevices = {
				"enspert_e201", "MB525"
		};

		for (String device : notSupportedDevices) {
			if (device.equals(Build.MODEL)) {
				return false;
			}
		}

		return true;
	}

	public void setASRLDelegate(ASRLDelegate delegate) 
	{
		this.delegate = delegate;
	}

	/**
	 * The map is stored by reference and must be set before startRecording, which reads from it
	 * without a null check.
	 */
	public void initWithEnv(Map<String, String> parameterMap) 
	{

		synchronized (this) {
			envMap = parameterMap;
		}


	}


	/**
	 * Returns the static session ID only while this instance holds a recognizer; after stop,
	 * cancel or onInactive drop it, the result is null.
	 */
	public String getSessionId() 
	{
		if (speechRecognizerLong != null) 
		{
			return SpeechRecognizerLong.getSessionID();
		}
		else {
			return null;

		}
	}

	public void setRecordingPath(String path) {
		this.recordingPath = path;		
	}
	public void setRecordingFlag(int flag) {
		this.recordingFlag = flag;		
	}

	/**
	 * Obtains the recognizer at once, so setRecordSpeechInterval works right after this call and
	 * startRecording reuses it.
	 */
	public void setSpeechReader(SpeechReader speechReader) {
		this.speechReader = speechReader;
		speechRecognizerLong = SpeechRecognizerLong.getInstance(speechReader);

	}

	/**
	 * Needs a recognizer from setSpeechReader or a running session; otherwise speechRecognizerLong
	 * is null and this throws NullPointerException.
	 */
	public void setRecordSpeechInterval(int interval) {
		speechRecognizerLong.setRecordSpeechInterval(interval);
	}

	/**
	 * Static audio state shared by all instances: mProfileListener saves the mode, ringer mode and
	 * speakerphone state before routing audio over SCO and sets isBTused, and releaseBluetooth
	 * restores speakerphone and mode from them.
	 */
	static int oldAudioMode;
	static int oldAudioMode_wakeup;
	static int oldRingerMode;
	static boolean isSpeakerPhoneOn;
	static AudioManager am;
	static boolean isBTused;
	public void checkBluetoothAndInit() {

		// Cleared first, so releaseBluetooth restores nothing when this session ends up without a
		// headset route.
		isBTused = false;
		// 헤드셋 프로파일 프록시 요청, 연결되면 mProfileListener에서 SCO 설정
		BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		if (mBluetoothAdapter == null) {
			Log.d(TAG, "init : no bluetooth supported");
			return;
		}

		mBluetoothAdapter.getProfileProxy(appContext, mProfileListener, BluetoothProfile.HEADSET);
	}
	public class cServiceListener implements BluetoothProfile.ServiceListener {
		private final int[] states = {
				BluetoothProfile.STATE_DISCONNECTING,
				BluetoothProfile.STATE_DISCONNECTED,
				BluetoothProfile.STATE_CONNECTED,
				BluetoothProfile.STATE_CONNECTING
		};

		@Override
		public void onServiceConnected(int profile, BluetoothProfile proxy) {
			List<BluetoothDevice> devices = proxy.getDevicesMatchingConnectionStates(states);
			for (BluetoothDevice device : devices) {
				Log.i("myTag",device.getName());                
			}


		}

		@Override
		public void onServiceDisconnected(int profile) {
		}
	}

	/**
	 * Receives the proxy requested by checkBluetoothAndInit. With the adapter enabled, it switches
	 * audio to SCO when a connected headset reports a name; with the adapter disabled, it stops
	 * SCO.
	 */
	private BluetoothProfile.ServiceListener mProfileListener = new BluetoothProfile.ServiceListener() {
		BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		BluetoothHeadset mBluetoothHeadset;

		public void onServiceConnected(int profile, BluetoothProfile proxy) {
			if (profile == BluetoothProfile.HEADSET || profile == BluetoothProfile.A2DP) {
				Log.d(TAG, "profile : " + profile);
				if (mBluetoothAdapter == null) {
					Log.d(TAG, "init : no bluetooth supported");
				} else if (mBluetoothAdapter.isEnabled()) {
					mBluetoothHeadset = (BluetoothHeadset) proxy;
					List<BluetoothDevice> devices = mBluetoothHeadset.getConnectedDevices();
					// Ends as the last device's name, so SCO is set up only when the list is
					// non-empty and that last device reports a name.
					String name = null;
					for (BluetoothDevice device : devices) {
						Log.d(TAG, "devices " + device.getName());        
						name = device.getName();
					}
					// The proxy was only needed for the list; checkBluetoothAndInit asks for a new one each session.
					mBluetoothAdapter.closeProfileProxy(profile, proxy);

					if (name != null) {
						Log.d(TAG, "bluetooth enabled");    
						am = ((AudioManager) appContext
								.getSystemService(Context.AUDIO_SERVICE));
						oldAudioMode = am.getMode();
						oldRingerMode = am.getRingerMode();
						isSpeakerPhoneOn = am.isSpeakerphoneOn();
						Log.d(TAG, "oldAudioMode : " + oldAudioMode + ", oldRingerMode : " + oldRingerMode + "isSpeakerPhoneOn : " + isSpeakerPhoneOn);
						am.setSpeakerphoneOn(false);
						am.setBluetoothScoOn(true);
						Log.d(TAG, "before mode : " + am.getMode());
						am.setMode(AudioManager.MODE_IN_CALL);
						am.startBluetoothSco();
						isBTused = true;
						Log.d(TAG, "current mode : " + am.getMode());
					}
				} else {
					am = ((AudioManager) appContext
							.getSystemService(Context.AUDIO_SERVICE));
					am.stopBluetoothSco();
					am.setBluetoothScoOn(false);
				}
			}
		}

		public void onServiceDisconnected(int profile) {
			if (profile == BluetoothProfile.HEADSET) {
				mBluetoothHeadset = null;
			}
		}
	};

	public void releaseBluetooth() {
		BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		if (mBluetoothAdapter != null) {
			// Restores only when audio was routed to SCO and the adapter is still on; ringer mode
			// is not written back. isBTused stays true, so a second call, such as from onInactive
			// after stopRecording, applies the saved values again.
			if (isBTused && mBluetoothAdapter.isEnabled()) {  // is BT enabled?
				am = ((AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE));
				am.setSpeakerphoneOn(isSpeakerPhoneOn);
				am.setBluetoothScoOn(false);
				am.stopBluetoothSco();
				am.setMode(oldAudioMode);

			}
		}
		Log.d(TAG, "BT released");
	}    

	/**
	 * Returns false when a session is already running, and true both when listening starts and
	 * when a start during cancellation is deferred.
	 */
	public boolean startRecording() 
	{
		synchronized (this) {
			// The deferred call runs later on the main thread and its result is dropped, so true
			// here does not mean listening began.
			if (inCancelling) {
				Handler handler = new Handler(Looper.getMainLooper());
				handler.post(new Runnable() {               
					@Override
					public void run() {
						startRecording();
					}
				});
				return true;
			} else if (isRecording) {
				return false;
			}

			errorNotified = false;

			if (!TextUtils.isEmpty(envMap.get(ENV_MAP_KEY_SERVICE_TYPE))) {
				serviceType = envMap.get(ENV_MAP_KEY_SERVICE_TYPE);
			}

			if (this.speechRecognizerLong == null) {
				if (this.speechReader != null) {
					this.speechRecognizerLong = SpeechRecognizerLong.getInstance(speechReader);
				} else {
					this.speechRecognizerLong = SpeechRecognizerLong.getInstance();
				}               
			}

			speechRecognizerLong.setLanguage(locale);
			KakaoContextService.getInstance().initialize(appContext);
			PhaseInfo phaseInfo = KakaoContextService.getInstance().phaseInfo();
			String phase = phaseInfo.phase().name().toLowerCase();

			// For a base header H and a phase named X, this yields "H newtoneInHouseSdk/1.15.0
			// phase/x", with the phase name lowercased.
			String KAheader = SystemInfo.getKAHeader() + " newtoneInHouseSdk/" + "1.15.0" + " phase/" + phase;

			appKey = Utility.getMetadata(appContext,"com.kakao.sdk.AppKey");


			speechRecognizerLong.setAPPKey( appKey );
			speechRecognizerLong.setKAheader( KAheader );  


			speechRecognizerLong.setService(serviceType);

			String server = envMap.get(ENV_MAP_KEY_SERVER);
			if(!TextUtils.isEmpty(server) ) {
				speechRecognizerLong.setServer(server, 30000);
			} else {
				speechRecognizerLong.setServer("asr-server.example", 30000);
			}		

			// for user dictionary	    
			String userDict = envMap.get(ENV_MAP_KEY_USER_DICTIONARY);
			if (!TextUtils.isEmpty(userDict)) {
				speechRecognizerLong.setUserDict(userDict);
			}
			
			if (!TextUtils.isEmpty(recordingPath)) {
				// 녹음 관련 설정
				speechRecognizerLong.setRecordingFlag(recordingFlag);
				speechRecognizerLong.setRecordingPath(recordingPath);	        			
				Log.d(TAG, "flag : " + recordingFlag + ", path : " + recordingPath);
				
				// when recordingPath is set, VAD must be on 
				speechRecognizerLong.setVAD(true);
			} 

			// for Nbest-confidence
			String nbestConfCut = envMap.get(ENV_MAP_KEY_NBESTCONF_CUT);
	    	// A non-numeric value makes Integer.parseInt throw NumberFormatException out of
	    	// startRecording before listening starts, leaving isRecording false.
	    	if(!TextUtils.isEmpty(nbestConfCut)) {
	    		speechRecognizerLong.setNBestConfCut(Integer.parseInt(nbestConfCut));
	    	}
			speechRecognizerLong.setListener(this);

			// for BT:
			if (ContextCompat.checkSelfPermission(appContext.getApplicationContext(), Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED) {
					checkBluetoothAndInit();
					Log.d(TAG, "BT permitted");
			} else {
				Log.d(TAG, "no BT permission");
			}		      


			speechRecognizerLong.startListening();
			isRecording = true;
			// onReady takes the same lock, so a callback from another thread cannot clear
			// beforeReady before it is set here.
			beforeReady = true;            
			return true;
		}
	}

	@SuppressWarnings("deprecation")
	public void stopRecording() 
	{
		synchronized (this) 
		{        	
			if (inCancelling || beforeReady){
				return;
			}

			// inCancelling is set and cleared inside this locked block, so another thread never
			// sees it true; only a call re-entering on this thread during stopListening can.
			inCancelling = true; // 녹음 취소
			if (this.speechRecognizerLong != null) {
				this.speechRecognizerLong.stopListening();

			}
			releaseBluetooth();
			this.speechRecognizerLong = null;
			inCancelling = false; // 녹음 임시 중지상태

			isRecording = false; // 녹음 취소 --> 녹음 중지 상태
			beforeReady = false;        	
		}
	}	

	/**
	 * Uses the same guards as stopRecording. The lock is held while join waits for the recognizer,
	 * so onReady, onInactive's reset and other synchronized calls block until the cancel
	 * completes.
	 */
	public void cancelRecording()
	{

		synchronized (this) { 

			if ( inCancelling || beforeReady) return;
			inCancelling = true;

			if (this.speechRecognizerLong != null) { 
				if (this.speechRecognizerLong.cancel()) { 
					this.speechRecognizerLong.join();
				} 
			} 
			releaseBluetooth();
			Log.d(TAG, "cancelSpeechRecognizer release BT");

			this.speechRecognizerLong = null;
			inCancelling = false;
			isRecording = false;
			beforeReady = false;    
		}
	}

	// delegate 로 전달
	public void audioLevel(final float level) {
		if(delegate!=null) delegate.audioLevel(level);        
	} 
	
	public void intermediateResultTextReceived(final String intermediateResultText) {
		if(delegate!=null) delegate.intermediateResultTextReceived(intermediateResultText);	        	
	}

	public void voiceRecognitionFinalResultReceived(final String[] strArray, final int[] confArray){
		if(delegate!=null) delegate.voiceRecognitionFinalResultReceived(strArray, confArray);
	}
	
	public void onServerConnected() { 
		if(delegate!=null) delegate.onServerConnected();	        	
	} 
	
	public void onInitDone() { 
		if(delegate!=null) delegate.onInitDone();      				
	}
	
	public void onRecgBegin() { 
	    if(delegate!=null) delegate.onRecgBegin();
	}
    
	public void onRecordBegin() { 
	    if(delegate!=null) delegate.onRecordBegin();
	}
		
		/**  내부 에러 코드를 ASRError 코드로 바꿔 delegate 에 한 번만 알리고 녹음을 취소합니다.
		 * @param error_code 인식기 에러 코드
		 * @param error_msg 인식기 에러 메시지
		 */	       
	public void onErrorOccured(int error_code, String error_msg)
	{
		if ( errorNotified ) {
			return;
		}

		errorNotified = true;  // 1회 에러 처리하고 중복된 에러 처리 안함.
		String errorMessage = "";

		// Example: code 3 becomes ASRError.NETWORK_FAILURE (6) with the NETWORK_TIMEOUT message,
		// while code 2 becomes the same 6 with the NETWORK_FAILURE message.
		if (error_code == ERROR_AUDIO) {
			error_code = ASRError.AUDIO_FAILURE; 
			errorMessage = "VOICE_RECO_NET_SVC_CANCEL_REASON_AUDIO_FAILED"; 
		} else if (error_code == ERROR_SERVER_TIMEOUT) { 
			error_code = ASRError.RECORDING_TIME_OUT; 
			errorMessage = "VOICE_RECO_NET_SVC_FAIL";
		} else if (error_code == ERROR_NETWORK) { 
			error_code = ASRError.NETWORK_FAILURE;    
			errorMessage = "VOICE_RECO_NET_SVC_CANCEL_REASON_NETWORK_FAILURE"; 
		} else if (error_code == ERROR_NETWORK_TIMEOUT) { 
			error_code = ASRError.NETWORK_FAILURE;  
			errorMessage = "VOICE_RECO_NET_SVC_CANCEL_REASON_NETWORK_TIMEOUT"; 
		} else if (error_code == ERROR_NO_RESULT) {
			error_code = ASRError.RECOGNITION_FAIL; 
			errorMessage = "VOICE_RECO_NET_SVC_CANCEL_REASON_NO_RESULT"; 
		} else if (error_code == ERROR_USERDICT_EMPTY ) {
			error_code = ASRError.USERDICT_EMPTY; 
			errorMessage = "VOICE_RECO_NET_SVC_USERDICT_EMPTY";
		} else if (error_code == ASRError.GLOBAL_TIME_OUT) {
			error_code = ASRError.GLOBAL_TIME_OUT;
			errorMessage = "VOICE_RECO_NET_SVC_CANCEL_REASON_SERVER_TIMEOUT"; 
		} else if (error_code == ERROR_AUTH_FAIL ) {
			error_code = ASRError.AUTH_FAIL;
			errorMessage = "VOICE_RECO_NET_SVC_AUTHTORIZE_FAILED";
		} else if (error_code == ERROR_AUTH_EXCESS ) {
			error_code = ASRError.AUTH_REQUESTS_EXCESS;
			errorMessage = "VOICE_RECO_NET_SVC_AUTHTORIZE_REQUESTS_EXCESS";			 
		} else { 

			// The message is built before error_code is replaced, so it keeps the original number:
			// code 5 with message m gives "VOICE_RECO_NET_SVC_CANCEL_REASON_UNKNOWN, m(5)" and
			// code 0.
			errorMessage = "VOICE_RECO_NET_SVC_CANCEL_REASON_UNKNOWN, " + error_msg + "(" + error_code + ")";		
			error_code = ASRError.FAILURE;  
		}

		if(delegate!=null) delegate.onErrorOccured(error_code, errorMessage);	

		// Has no effect if the error comes before onReady, while beforeReady is still true, or
		// while a stop or cancel is in progress.
		cancelRecording();    
	}

	public void setLang(String lang)
	{

		ASRL.locale = lang; // for locale language check  			

	}


	@Override
	public void onReady() {
		synchronized (this) {
			// Cleared under the lock so stop and cancel start taking effect; the delegate then
			// gets onInitDone before onServerConnected, outside the lock.
			beforeReady = false;
		}
		onInitDone();
		onServerConnected();
	}
	
	@Override
	public void onPartialResult(String partialResult) {
		intermediateResultTextReceived(partialResult);
	}


	/**
	 * Audio routing is restored before the delegate hears onInactive, and the session state is
	 * cleared after it. After that, startRecording can begin a new session.
	 */
	@Override
	public void onInactive() {    
		releaseBluetooth();
		if(delegate!=null) delegate.onInactive();
		synchronized (this) {
			beforeReady = false;
			isRecording = false;
			speechRecognizerLong = null;        
		}
	}

	@Override
    public void onFinalResult(String[] results) {
		// The null confidence array is passed through, so delegates must accept a null confArray.
		onFinalResultConf(results, null);
	}
	
	@Override
	public void onFinalResultConf(String[] results, int[] conf) {
		voiceRecognitionFinalResultReceived(results, conf);
	}

	@Override
	public void onError(int error, String message) {
		onErrorOccured(error, message);
	}

	@Override
	public void onEnergyChanged(int energy) {
		// Any energy below 90, negative values included, ends at 0. For example, 170 gives (170 -
		// 90) / 160 = 0.5, and 250 or more clamps to 1.
		if (energy >= 0 && energy < 90) {
			energy = 0;
		}
		float energyLevel = ((float) energy - 90) / 160;
		if(energyLevel < 0 ){
			energyLevel = 0;
		}else if (energyLevel > 1 ){
			energyLevel = 1;
		}

		audioLevel(energyLevel);
	}

	@Override
	public void onEndPointDetect() {
		// The recognizer's end-point event reaches the delegate as onRecgBegin, and the
		// begin-point event below as onRecordBegin.
		this.onRecgBegin();
	}

	@Override
	public void onBeginPointDetect() {
		this.onRecordBegin();
	}
}
