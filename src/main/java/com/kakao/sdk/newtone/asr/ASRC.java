package com.kakao.sdk.newtone.asr;

import android.Manifest;
import android.annotation.SuppressLint;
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
import com.dialoid.speech.recognition.SpeechRecognizerCombi;
import com.kakao.common.KakaoContextService;
import com.kakao.common.PhaseInfo;
import com.kakao.util.helper.SystemInfo;
import com.kakao.util.helper.Utility;

import java.util.List;
import java.util.Map;

/** 
 * 음성인식 시작, 종료, 결과 수신 등의 음성인식 관련 처리
 * 
 *           ex) 화면의 UI작업(애니메이션)과 분리 처리 가능
 */
@SuppressLint(value="NewApi")
public final class ASRC implements SpeechRecognizerCombi.Listener{    
	
	static private String TAG = "ASRCombi"; 


    public static final String REAL = "asr-main.example";
    
    public static final String v2 = "asr-v2.example";

    public static final String ASRTEST1 = "203.0.113.10";
    public static final String ASRTEST2 = "203.0.113.11";

    public static final String ASRTEST3 = "203.0.113.12";
    public static final String ASRTEST4 = "203.0.113.13";

    public static final String SVC1 = "10.28.3.218";

    public static final String SVC6 = "10.28.4.163";

    public static final String WEBSRCH1 = "10.27.8.31";

    public static final int PORT_DEFAULT = 30000;

    public static final int RECORDING_FLAG_NONE = 0;
    public static final int RECORDING_FLAG_SESSION = 1; // session 단위로 음성파일을 기록
    public static final int RECORDING_FLAG_PINGPONG_WRITE = 2; // pingpong 검지 직후 음성파일을 기록
    
	public static final int RECORDING_FLAG_SEND_SPEECH = 3; //음성 데이터를 서버에 전송한 직후부터 기록

	public static final String ENV_MAP_KEY_APP_KEY = "appKey";
    
    public static final String ENV_MAP_KEY_API_KEY = "apiKey";

    /**  설정값(env)파라미터 중 appIdenifier(예. sgs2)로 설정할 Key */
    @Deprecated
    public static final String ENV_MAP_KEY_APP_NAME = "appName";
    /**  설정값(env)파라미터 중 KaHeader로 설정할 Header name 명 */
    public static final String ENV_MAP_KEY_KA_HEADER = "kaHeader";
    
    /**  설정값(env)파라미터 중 uuid로 설정할 Key */
    public static final String ENV_MAP_KEY_UUID = "unknown";
    
    /** 설정값(env)파라미터 중 AEC flag로 설정할 Key */
    public static final String ENV_MAP_KEY_AEC_FLAG = "false";

    public static final String ENV_MAP_KEY_RESERVED1 = "";
    public static final String ENV_MAP_KEY_RESERVED2 = "";
    public static final String ENV_MAP_KEY_RESERVED3 = "";

    public static final String ENV_MAP_KEY_WAKEUPWORD = "";

    
    /** 설정값(env)파라미터 중 UI로 설정할 Key */
    public static final String ENV_MAP_KEY_UI = "UI";

    /** 설정값(env)파라미터 중 Server host를 설정하는 Key */
    @Deprecated
    public static final String ENV_MAP_KEY_SERVER_HOST = "host";

    /** 설정값(env)파라미터 중 Server port를 설정하는 Key */
    @Deprecated
    public static final String ENV_MAP_KEY_SERVER_PORT = "port";

    /** 설정값(env)파라미터 중 Global Timeout을 설정하는 Key */
    public static final String ENV_MAP_KEY_GLOBAL_TIMEOUT = "timeoutGlobal";
    /** 설정값(env)파라미터 중 Global Timeout(웨이크업 서비스인 경우 wakeup을 중지하기까지) 설정하는 Key */
    public static final String ENV_MAP_KEY_GLOBAL_WAKEUP_TIMEOUT = "wakeupTimeoutGlobal";

    /** 설정값(env)파라미터 중 서버 인식 Timeout을 설정하는 Key */
    public static final String ENV_MAP_KEY_SERVER_RECG_TIMEOUT = "recgTimeout";

    /**
     * 설정값(env)파리미터 중 suggestion Type(word or sentence)을 설정하는 Key
     *  @deprecated 현재 버전에서 사용하지 않음.
     */
    @Deprecated
    public static final String ENV_MAP_KEY_RESULT_SUGGESTION_TYPE = "resultSuggestionType";

    /** 설정값(env)파리미터 중 Service Type을 설정하는 Key */
    public static final String ENV_MAP_KEY_SERVICE_TYPE = "serviceType";

    /**
     * 설정값(env)파리미터 중 Biri Dictionary File Path를 설정하는 Key
     * @deprecated 현재 버전에서 사용하지 않음.
     */
    @Deprecated
    public static final String ENV_MAP_KEY_ISOLATION_DICTIONARY_PATH = "isolationDicPath";

    /** 설정값(env)파리미터 중 Biri Dictionary 사용자 정보내 device Identifer를 설정하는 Key
     * @deprecated 현재 버전에서 사용하지 않음.
     */
    @Deprecated
    public static final String ENV_MAP_KEY_DEVICE_IDENTIFIER = "deviceIdentifier";
    
	/** 설정값(env)파리미터 중 사용자 사전을 설정하는 Key */
	public static final String ENV_MAP_KEY_USER_DICTIONARY = "userDictionary";

    /**
     * 설정값(env)파리미터 중 Biri Dictionary 사용자 정보내 userAccount를 설정하는 Key
     * @deprecated 현재 버전에서 사용하지 않음.
     */
    @Deprecated
    private static final String ENV_MAP_KEY_USER_ACCOUNT = "account";
    
    /** 설정값(env)파라미터 중 pingpong conf파일 경로 */
    public static final String ENV_MAP_KEY_WAKEUP_CONF_PATH = "wakeupConfPath";
    
    /** 설정값(env)파라미터 중 pingpong conf 검지방식 */
    public static final String ENV_MAP_KEY_WAKEUP_CONF_FLAG = "wakeupConfFlag";
    
    /** 설정값(env)파라미터 중 서버 어드레스 */
    public static final String ENV_MAP_KEY_SERVER = "server_address";

	public static final String ENV_MAP_KEY_NBESTCONF_CUT = "nbestConfCut";
    
    
    
    /** 서버 응답 대기(from STT 요청시 까지) timeout */
    public static final int START_SPEECH_POINT_TIMEOUT = 5;
    /** 음성인식시 input stream 유효성 감지 timeout */
    public static final int RECEIVE_RESULT_TIMEOUT = 10;
    
    /** 설정값(env)파라미터중 Global Timeout 디폴트값인 30초로 설정한다 */
    public static final int GLOBAL_TIMEOUT_DEFAULT = 30; //sec.
    /** 설정값(env)파라미터중 Global Wakeup Timeout 디폴트값인 3600초로 설정한다 */
    public static final int GLOBAL_WAKEUP_TIMEOUT_DEFAULT = 60*60; //sec.
    
    /**
     * 검색어 suggestion Type.
     * @deprecated 현재 버전에서 사용하지 않음.
     */
    @Deprecated
    public static final String RESULT_SUGGESTION_TYPE_SENTENCE = "sentence";

    /**
     * 검색어 suggestion Type.
     * @deprecated 현재 버전에서 사용하지 않음.
     */
    @Deprecated
    public static final String RESULT_SUGGESTION_TYPE_WORD = "word";

    /**
     * 음성인식 서비스 서버 타입 - 검색어
     */
    public static final String SERVICE_TYPE_DICTATION = "DICTATION";

    public static final String SERVICE_TYPE_WEB = "WEB";
    /**
     * 전화번호로컬 검색어 인식용
     */
    public static final String SERVICE_TYPE_LOCAL = "LOCAL";

    /**
     * 단어 인식용 서비스 타입
     */
    public static final String SERVICE_TYPE_WORD = "WORD";

    /**
     * 단어 인식용 서비스 타입
     * @deprecated {@link #SERVICE_TYPE_WORD} 사용
     */
    @Deprecated
    public static final String SERVICE_TYPE_ISOLATION = "EIWR";

    /**
     * 키즈용 컨텐츠 서버 타입
     */
    public static final String SERVICE_TYPE_KIDS = "KIDSAPP";

    /**
     * 웨이크업 서비스 전용 타입
     */
    public static final String SERVICE_TYPE_WAKEUP = "WAKEUP";
    
    public static final String SERVICE_TYPE_COMBI = "COMBI";
    
	/**
	 * STT UI type (DEFAULT type)
	 * */
	public static final String UI_TYPE_DEFAULT = "DEFAULT";
	
	/**
	 * STT UI type (SPARK type)
	 * */
	public static final String UI_TYPE_SPARK = "SPARK";
    
	/**
	 * STT UI type (BUBBLE type)
	 * */
	public static final String UI_TYPE_BUBBLE = "BUBBLE";

	/**
	 * 오디오 입력 에러인 경우를 나타낸다.
	 */
    public static final int ERROR_AUDIO = 1;
    
    /**
     * 서버 접속 네트워크 에러인 경우를 나타낸다.
     */
    public static final int ERROR_NETWORK = 2;

    /**
     * 인식서버와 무응답이거나 대기시간을 초과한 경우를 나타낸다.
     */
    public static final int ERROR_NETWORK_TIMEOUT = 3;

    /**
     * 인식 결과가 없는 경우를 나타낸다.
     */
    public static final int ERROR_NO_RESULT = 4;
    
    /**
     * 클라이언트 에러인 경우를 나타낸다.
     */
    public static final int ERROR_CLIENT = 5;

    /**
     * 서버 에러로 서비스 이용 장애인 경우를 나타낸다.
     */
    public static final int ERROR_SERVER = 6;

    /**
     * 서버 응답 대기시간을 초과한 경우를 나타낸다.
     */
    public static final int ERROR_SERVER_TIMEOUT = 7;
    
    /**
     * 인증실패 인 경우를 나타낸다.
     */
    public static final int ERROR_AUTH_FAIL = 8;

    /**
     * 그외 미확인 에러코드
     * @deprecated
     * */
    @Deprecated
    public static final int ERROR_AUTH_TROUBLE = 0;

    /**
     * 사용자가 입력한 음성사전이 비어 있는 경우를 나타낸다.
     */
    public static final int ERROR_USERDICT_EMPTY = 12;

    /**
     * 인증 요청이 기준 대비 초과 상태로서 인식실패인 경우를 나타낸다.
     */
    public static final int ERROR_AUTH_EXCESS = 13;
    
    
    private Map<String, String> envMap;
    private String serviceType = SERVICE_TYPE_COMBI; 
	private boolean errorNotified;
    private ASRCDelegate delegate;
    private Context appContext;
    private int recgTimeout = RECEIVE_RESULT_TIMEOUT;
    private SpeechRecognizerCombi speechRecognizerCombi;
    private SpeechReader speechReader = null;
    private String recordingPath = null;
    private int recordingFlag = RECORDING_FLAG_NONE;
    private boolean isRecording;
	private boolean inCancelling;
	private boolean beforeReady;
    
	private String appKey = "";


    /**
     * Compares Build.MODEL exactly, so case matters.
     */
    public static boolean isSupportedDevice() {
        String[] notSupportedDevices = {"enspert_e201", "MB525"};
        
        for( String device  : notSupportedDevices ) {        	
        	if ( device.equals( Build.MODEL ) ) 
        		return false;
        }
        
        return true;
    }

    public ASRC(Context context) {
    	// Only an application context is kept, so this object never holds an Activity alive.
    	if ( context instanceof Application ) {
    		appContext = context;
    	} else {
    		appContext = context.getApplicationContext();
    	}        
    	
    }
    /**
     * 음성인식이 동작 중인지 확인한다.
     */
    public boolean isRunningNow () {
    	// The field is null before the first start, and again after stopRecording or a final
    	// result.
    	if(this.speechRecognizerCombi != null) {
    		return speechRecognizerCombi.isRunning();
    	}else {
    		return false;
    	}
    }

	/**
	 * These fields are static, so all ASRC instances share them. Audio state saved by one instance
	 * is restored by whichever instance calls releaseBluetooth.
	 */
	static int oldAudioMode;
	static int oldAudioMode_wakeup;
	static int oldRingerMode;
	static boolean isSpeakerPhoneOn;
	static AudioManager am;
	static boolean isBTused;
	
    /**
     * 블루투스 헤드셋 연결을 확인하고 오디오 경로를 설정한다.
     */
	@SuppressLint("NewApi")
	public void checkBluetoothAndInit(){
		
		isBTused = false;
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null) {
            Log.d(TAG, "init : no bluetooth supported");
            return;
        }
        
        // The profile proxy is delivered asynchronously. Audio routing changes in the listener
        // below may happen after startListening has already been called.
        mBluetoothAdapter.getProfileProxy(appContext, mProfileListener, BluetoothProfile.HEADSET);
	}
	
	private BluetoothProfile.ServiceListener mProfileListener = new BluetoothProfile.ServiceListener() {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothHeadset mBluetoothHeadset;
        
        @SuppressLint("NewApi")
		public void onServiceConnected(int profile, BluetoothProfile proxy) {
            if (profile == BluetoothProfile.HEADSET) {
            	if( mBluetoothAdapter == null ) {
            		Log.d(TAG, "init : no bluetooth supported");
            	}else if ( mBluetoothAdapter.isEnabled() ) {
            		mBluetoothHeadset = (BluetoothHeadset) proxy;
                    
                    List<BluetoothDevice> devices = mBluetoothHeadset.getConnectedDevices();
                    
                    String name = null;
                    // Only whether any headset is connected matters here. The name ends up being
                    // that of the last device in the list.
                    for( BluetoothDevice device : devices ) {
                    	Log.d(TAG, "devices " + device.getName());
                    	name = device.getName();
                    }
                    // The proxy was only needed for the list; checkBluetoothAndInit asks for a new one each session.
                    mBluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, proxy);
                    
                    if( name != null ) {
                    	Log.d(TAG, "bluetooth enabled");
                    	
                    	am = (AudioManager) ASRC.this.appContext.getSystemService(Context.AUDIO_SERVICE);

            			// Mode and speakerphone state are saved before being changed, so
            			// releaseBluetooth can restore them.
            			oldAudioMode = am.getMode();
            			oldRingerMode = am.getRingerMode();
            			isSpeakerPhoneOn = am.isSpeakerphoneOn();            			

            			am.setSpeakerphoneOn(false);
            			am.setBluetoothScoOn(true);
            			am.startBluetoothSco();

            			am.setMode(AudioManager.MODE_IN_CALL);
            			
            			isBTused = true;
            	     } 
            	}else {
            		am = (AudioManager)ASRC.this.appContext.getSystemService(Context.AUDIO_SERVICE);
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
    
    @SuppressLint("NewApi")
    public void releaseBluetooth(){
    	BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    	
    	if( mBluetoothAdapter != null ) {
    		// Restores only if this class turned SCO on and the adapter is still enabled. isBTused
    		// is not cleared here, so repeated calls restore the saved values again. This method
    		// runs on final result, error, inactive, stop and cancel.
    		if ( isBTused && mBluetoothAdapter.isEnabled() ) {
    			am = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
    			
    			am.setSpeakerphoneOn(isSpeakerPhoneOn);
    			am.setBluetoothScoOn(false);
    			am.stopBluetoothSco();
    			am.setMode(oldAudioMode);        			       			
    		}    	
    	}
    	Log.d(TAG, "BT release");
    }
    /**
     * ASRC delegate를 초기화 시 설정한다.
     */
    public void setASRCDelegate(final ASRCDelegate delegate){
        this.delegate = delegate;
    }
    
    /**
     * 음성인식 시작 파라미터를 초기화 한다.
     */
    public void initWithEnv(final Map<String, String> parameterMap) {	
		synchronized (this) {
            this.envMap = parameterMap;
		}
    }

    /**
     * 음성인식 시작 파라미터를 사용자가 설정한다.<br>
     * @deprecated 현재 버전에서 사용하지 않음. {@link #initWithEnv(Map)} Method 사용
     * */
    @Deprecated
    public void setExtraParams(final Map<String, String> params) {
    }

    /**
     * 음성인식 요청시 고유의 ID를 리턴한다.
     */
    public String getSessionId() {
        // Returns null whenever this object holds no recognizer, even though the ID itself is read
        // from a static.
        if (this.speechRecognizerCombi != null) {
            return SpeechRecognizerCombi.getSessionID();
        } else {
            return null;
        }
    }
    
    public void setSpeechReader(final SpeechReader speechReader) {
    	this.speechReader = speechReader;
    	// This replaces the current recognizer immediately. The reader is also kept so that a new
    	// instance can be built after stop or a final result.
    	speechRecognizerCombi = SpeechRecognizerCombi.getInstance(speechReader);
    }
    
    /**
     * A recognizer must already exist; before setSpeechReader or startRecording the field is null.
     * startRecording later overwrites the server from envMap or with REAL.
     */
    public void setServer(String server){
    	this.speechRecognizerCombi.setServer(server, PORT_DEFAULT);
    }    
    
    /**
     * This API should be called before {@link #startRecording}.
     */
    public void setRecordingPath(String path) {
    	recordingPath = path;
    }
    
    /**
     * Recording flag 값으로 RECORDING_FLAG_SESSION, RECORDING_FLAG_PINGPONG_WRITE, RECORDING_FLAG_SEND_SPEECH 으로 설정 가능 하다.
     * This API should be called before {@link #startRecording}.
     */
    public void setRecordingFlag(int flag) {
    	recordingFlag = flag;
    }

    /**
     * 서버로부터 반환받아 로컬파일에 저장할 audio의 길이를 설정한다.
     */
    public void setRecordSpeechInterval(int time) {
    	// Needs an existing recognizer, the same as setServer.
    	speechRecognizerCombi.setRecordSpeechInterval(time);
    }
    

	/**
	 * 음성인식 서비스를 시작한다. 즉, 음성인식을 처리하기 위한 서버에 접속을 시도하고 접속하면
	 * 음성인식 요청을 하게 된다.
	 * 
	 * @see #cancelRecording()
	 * @see #onErrorOccured(int, String)
	 */
	public boolean startRecording() {
        synchronized (this) {
            // While a cancel is still pending, the start is re-posted to the main looper and true
            // is returned at once. The real start happens later, and its own result is not
            // reported to this caller.
            if (inCancelling) {
                // 캔슬되는 중이면 메인 스레드에서 startRecording을 다시 실행한다.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        startRecording();
                    }
                });
                return true;
            }
            // Only one session may run at a time. A second start returns false without changing
            // any settings.
            if (isRecording) {
                return false;
            }
            
            errorNotified = false;
            // initWithEnv must have been called first, or this dereferences a null map. The
            // service type is kept from the previous session when the key is absent or empty.
            if (!TextUtils.isEmpty(envMap.get(ENV_MAP_KEY_SERVICE_TYPE))) {
            	serviceType = envMap.get(ENV_MAP_KEY_SERVICE_TYPE);
            }

            if (speechRecognizerCombi == null) {
            	if (speechReader != null) {
            		speechRecognizerCombi = SpeechRecognizerCombi.getInstance(speechReader);
            	}else {
            		speechRecognizerCombi = SpeechRecognizerCombi.getInstance();
            	}
            }
            
            speechRecognizerCombi.setUUID(envMap.get(ENV_MAP_KEY_UUID));
            Log.d("ASRC", "UUID set as " + envMap.get(ENV_MAP_KEY_UUID));
            speechRecognizerCombi.setReserve1(envMap.get(ENV_MAP_KEY_RESERVED1));
            speechRecognizerCombi.setReserve2(envMap.get(ENV_MAP_KEY_RESERVED2));
            speechRecognizerCombi.setReserve3(envMap.get(ENV_MAP_KEY_RESERVED3));           
			
			KakaoContextService.getInstance().initialize(appContext);	
			
			/* Get the phase*/
			PhaseInfo phaseInfo = KakaoContextService.getInstance().phaseInfo();			
			String phase = phaseInfo.phase().name().toLowerCase();
			
			/* Set KAHeader */			
			String KAheader = SystemInfo.getKAHeader()+" newtoneInHouseSdk/"+"1.15.0"+" phase/"+phase ;
			
			/* Get AppKey from app metadata */
			appKey = Utility.getMetadata(appContext, "com.kakao.sdk.AppKey");
			speechRecognizerCombi.setAPPKey(appKey);
			
			speechRecognizerCombi.setKAheader(KAheader);

			speechRecognizerCombi.setService(serviceType);
            
            // The server is always set here from envMap, falling back to REAL, so an earlier
            // setServer call does not survive a start.
            String server = envMap.get(ASRC.ENV_MAP_KEY_SERVER);
            if (!TextUtils.isEmpty(server)) {
            	speechRecognizerCombi.setServer(server, ASRC.PORT_DEFAULT);
            } else {
            	speechRecognizerCombi.setServer(ASRC.REAL, ASRC.PORT_DEFAULT);
            }
            
            String userDict = envMap.get(ASRC.ENV_MAP_KEY_USER_DICTIONARY);   
            if ( !TextUtils.isEmpty(userDict) ) {
            	Log.d(TAG, "user dict used : " + userDict);
            	speechRecognizerCombi.setUserDict(userDict);
            }
     	
            String wakeupConfPath = envMap.get(ASRC.ENV_MAP_KEY_WAKEUP_CONF_PATH);   
            if (!TextUtils.isEmpty(wakeupConfPath)) {
            	speechRecognizerCombi.setPingpongConfPath(wakeupConfPath);                        
            	
            	// The wake-up word is applied only when a wake-up conf path is given. A failure is
            	// logged and the start continues.
            	if ( speechRecognizerCombi.setWakeUpWord(envMap.get(ASRC.ENV_MAP_KEY_WAKEUPWORD)) ) {
            		Log.d("dev", "wuw set as : " + envMap.get(ASRC.ENV_MAP_KEY_WAKEUPWORD));
            	}else {
            		Log.d("dev", "wuw set failed : " + envMap.get(ASRC.ENV_MAP_KEY_WAKEUPWORD));
            	}
            	
            	
                String wakeupConfFlag = envMap.get(ASRC.ENV_MAP_KEY_WAKEUP_CONF_FLAG);
                if (!TextUtils.isEmpty(wakeupConfFlag)) {
                	// A non-numeric flag throws NumberFormatException out of startRecording before
                	// any state changes. The default flag is 1.
                	speechRecognizerCombi.setPingpongConfFlag(Integer.parseInt(wakeupConfFlag));
                } else {
                	speechRecognizerCombi.setPingpongConfFlag(1);
                }
                
            }
            
            // Recording settings are passed only with a non-empty path, so setting the flag alone
            // has no effect. Both must be set before the start.
            if (!TextUtils.isEmpty(recordingPath)) {
            	speechRecognizerCombi.setRecordingFlag(recordingFlag);
            	speechRecognizerCombi.setRecordingPath(recordingPath);
            }
            
            speechRecognizerCombi.setListener(this);			

			// BT check
			if( ContextCompat.checkSelfPermission(appContext.getApplicationContext(), Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED ) {
				checkBluetoothAndInit();
				Log.d(TAG, "BT permitted");
			}else {
				Log.d(TAG, "no BT permission");
			}
			
			if(!speechRecognizerCombi.startListening()) {
				return false;
			}

            isRecording = true;
            // beforeReady stays true until onReady clears it. Until then, stop and cancel are
            // ignored.
            beforeReady = true;
            
            return true;
		}
    }
	


	/**
     * @deprecated 현재 버전에서 동작하지 않음. {@link #stopRecording()} 사용
     */
    @Deprecated
    public void stopService() {
    }

    /**
     * This clears all three session flags but keeps speechRecognizerCombi, so the next start
     * reuses the same instance.
     */
    private synchronized void cancelSpeechRecognizer(boolean isForceCancel) {
        if (speechRecognizerCombi != null) {
        	speechRecognizerCombi.stopListening();
        }

        releaseBluetooth();
        Log.d(TAG, "cancelSpeechRecognizer release BT");
        
        if( "true".equals(envMap.get(ENV_MAP_KEY_AEC_FLAG)) ) {
        	am = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
    		am.setMode(oldAudioMode_wakeup);
        }
        
        inCancelling = false;
        isRecording = false;
        beforeReady = false;
    }
    
    private void cancelRecording(boolean isForceCancel) {
		synchronized (this) {
			// From a successful startListening until onReady, beforeReady is true and cancel
			// requests are dropped, not deferred. The same applies while a cancel is already in
			// progress.
			if (inCancelling || beforeReady) {
				return;
			}
			// The flag is set under the lock, but the actual stop runs outside it. Any
			// startRecording in the meantime sees inCancelling and re-posts itself.
			inCancelling = true;
		}

		if (isForceCancel) {
			cancelSpeechRecognizer(true);
		} else {
			// A normal cancel runs on the main looper. A forced cancel runs synchronously on the
			// calling thread.
			Handler handler = new Handler(Looper.getMainLooper());
			handler.post(new Runnable() {
				@Override
				public void run() {
					Log.d(TAG, "cancel test");        
					cancelSpeechRecognizer(false);
				}
			});
		}
	}


	public void join() {
		speechRecognizerCombi.join();
	}

	/**
	 * 음성인식 서비스를 취소한다. 음성데이터를 전송중이거나 결과를 대기하는 상태에서 음성인식이 필요 없는 경우 음성인식 세션을 종료시켜 준다.
	 */
	public void cancelRecording() {
		cancelRecording(false);
	}

	public void forceCancelRecording() {
		cancelRecording(true);
	}

    /**
     * This is ignored under the same conditions as cancelRecording: while cancelling, or before
     * onReady.
     */
    public void stopRecording()
    {
		synchronized (this) {

			if (inCancelling || beforeReady) {
				return;
			}

			if (speechRecognizerCombi != null) {
				speechRecognizerCombi.stopListening();
			}

			releaseBluetooth();

			if ("true".equals(envMap.get(ENV_MAP_KEY_AEC_FLAG))) {
				am = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
				am.setMode(oldAudioMode_wakeup);
			}
			Log.d(TAG, "stopRecording release BT");
			// Nulling the instance means getSessionId, isRunningNow and setServer see no
			// recognizer until the next start.
			speechRecognizerCombi = null;
		}
    }

    //ASRC delegate -> UI
    public void audioLevel(float level) {
        if( delegate != null) {
            delegate.audioLevel(level);
        }
    }
    
    public void getSentData() {
    	Log.d(TAG, "sent Data : " + speechRecognizerCombi.getSentDataSizeSession());
    }

    public void intermediateResultTextReceived(String intermediateResultText) {
         if(delegate != null) {
            delegate.intermediateResultTextReceived(intermediateResultText);
        }
    }

    /**
     * 음성인식 최종결과를 수신하여 delegate 로 전달하는 기능
     * */
    public void voiceRecognitionFinalResultReceived(final VoiceRecognitionResult recognitionResult) {

        // The delegate receives the result before Bluetooth routing is restored.
        if( delegate != null) {        	
            delegate.voiceRecognitionFinalResultReceived(recognitionResult);
        }
        
        releaseBluetooth();
        if( "true".equals(envMap.get(ENV_MAP_KEY_AEC_FLAG)) ) {
        	am = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
    		am.setMode(oldAudioMode_wakeup);
        }
        Log.d(TAG, "FinalResultReceived : release BT");
    }

    public void onErrorOccured(int errorCode, String errorMsg) {
		// The delegate gets at most one error per session. The flag is reset only when
		// startRecording or sendSpeechLogging starts a new session.
		if (errorNotified) {
			return;
		}
		errorNotified = true;

		int reason;
        // Library error codes are translated rather than passed through. Code 1 becomes
        // ERROR_NETWORK, 2 becomes ERROR_SERVER and 7 becomes ERROR_NETWORK_TIMEOUT. Codes 4, 8
        // and 16 become 10, 11 and 16, which have no named constant in this class. Any other code
        // reports ERROR_AUTH_TROUBLE (0), with the incoming message and the reason appended.
        switch (errorCode) {
        case ASRC.ERROR_AUDIO:
            reason = ASRC.ERROR_NETWORK;
            errorMsg = "VOICE_RECO_NET_SVC_CANCEL_REASON_AUDIO_FAILED";
            break;
        case ASRC.ERROR_NETWORK:
            reason = ASRC.ERROR_SERVER;
            errorMsg = "VOICE_RECO_NET_SVC_CANCEL_REASON_NETWORK_FAILURE";
            break;
        case ASRC.ERROR_NO_RESULT:
            reason = ASRError.RECOGNITION_FAIL;
            errorMsg = "VOICE_RECO_NET_SVC_CANCEL_REASON_NO_RESULT";
            break;
        case ASRC.ERROR_SERVER_TIMEOUT:
        	reason = ASRC.ERROR_NETWORK_TIMEOUT;
        	errorMsg = "VOICE_RECO_NET_SVC_FAIL";
        	break;
        case ASRC.ERROR_AUTH_FAIL:
            reason = ASRError.AUTH_FAIL;
            errorMsg = "VOICE_RECO_NET_SVC_AUTHTORIZE_FAILED";
            break;
        case ASRC.ERROR_USERDICT_EMPTY:
            reason = ASRC.ERROR_USERDICT_EMPTY;
            errorMsg = "VOICE_RECO_NET_SVC_USERDICT_EMPTY";
            break;
        case ASRC.ERROR_AUTH_EXCESS:
            reason = ASRC.ERROR_AUTH_EXCESS;
            errorMsg = "VOICE_RECO_NET_SVC_AUTHTORIZE_REQUESTS_EXCESS";
            break;
        case ASRError.GLOBAL_TIME_OUT:
            reason = ASRError.GLOBAL_TIME_OUT;
            errorMsg = "VOICE_RECO_NET_SVC_CANCEL_REASON_SERVER_TIMEOUT";
            break;
        default:
            reason = ASRC.ERROR_AUTH_TROUBLE;
            errorMsg =
                    "VOICE_RECO_NET_SVC_CANCEL_REASON_UNKNOWN, " + errorMsg + "(" + reason
                            + ")";
            break;
        }

		if (delegate != null) {
			delegate.onErrorOccured(reason, errorMsg);
		}
    }

    public void onServerConnected() {
        if( delegate != null ) {
            delegate.onServerConnected();
        }
    }

    public void onInitDone() {
        if( delegate != null ) {
            delegate.onInitDone();
        }
    }

    public void onRecgBegin() {
        if( delegate != null ) {
            delegate.onRecgBegin();
        }
    }

    public void onRecordBegin() {
        if( delegate != null ) {
            delegate.onRecordBegin();
        }
    }


    @Override
    public void onReady()
    {

        synchronized (this) {
        	// This opens the session to stop and cancel. onInitDone is then forwarded before
        	// onServerConnected.
        	beforeReady = false;
		}

		onInitDone();
        onServerConnected();
    }

    @Override
    public void onPartialResult(String text)
    {
    	intermediateResultTextReceived(text);
	}

	@Override
	public void onInactive() {
        if( delegate != null ) {
    		delegate.onInactive();        	
        }
        
        releaseBluetooth();
        if( "true".equals(envMap.get(ENV_MAP_KEY_AEC_FLAG)) ) {
        	am = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
    		am.setMode(oldAudioMode_wakeup);
        }
        
	}

	@Override
	public String getService() {
		return serviceType;
	}

	@Override
	public void onFinalResult(String[] topResults)
	{
		onFinalResultConf(topResults, null);
	}
    @Override
    public void onFinalResultConf(String[] topResults, int[] resultConfs)
    {

		try {
			// When no confidences are given, as through onFinalResult, resultConfs is null.
			// The session id is read from the library: stopRecording may have dropped the recognizer already.
			VoiceRecognitionResult result = VoiceRecognitionResult.voiceRecognitionResults(topResults, resultConfs, SpeechRecognizerCombi.getSessionID());
			                
            if( result == null ) {            	
                throw new NullPointerException();
            }

			voiceRecognitionFinalResultReceived(result);

			// Dropping the instance makes the next startRecording fetch a new one through
			// getInstance, using speechReader if one was set.
			synchronized (this) {
				beforeReady = false;
				isRecording = false;
	            speechRecognizerCombi = null;
			}
        } catch (Exception e) {
            // Every exception in the block ends here and is reported as library code 7, so the
            // delegate sees ERROR_NETWORK_TIMEOUT. This covers a null result and also anything
            // thrown by the delegate's result callback. onError ends the session as for any error.
            onError(ASRC.ERROR_SERVER_TIMEOUT, "VOICE_RECO_RESULT_CONTAIN_INVAID_DATA");
        }
    }

    @Override
    public void onError(int error, String description)
    {
        // Audio routing is restored before the delegate hears of the error.
        releaseBluetooth();
        // An error ends the session, as a final result does, so the next start is not refused.
        synchronized (this) {
            beforeReady = false;
            isRecording = false;
        }

		onErrorOccured(error, description);
	}

    @Override
    public void onEnergyChanged(int rms) {
        // Only rms values of 90 and above give a non-zero level. For example, rms 170 gives (170 -
        // 90) / 160 = 0.5, and anything from 250 up is clamped to 1. Negative rms stays negative
        // after the shift and is clamped to 0, and values 0 to 89 are forced to 0.
        if (rms < 0 || rms >= 90) {
            rms -= 90;
        }
        else {
            rms = 0;
        }
        
        float level = (float) rms / 160.0F;
        
        if (level < 0) 
        	level = 0;
        else if (level > 1) 
        	level = 1;

        this.audioLevel(level);
    }
	
	@Override
	public void onEndPointDetect() {
		Log.d(TAG, "ending point");
		// The end point is reported to the delegate as onRecgBegin.
		onRecgBegin();
	}
	
	@Override
	public void onBeginPointDetect() {
		Log.d(TAG, "beginning point");
		// The begin point is reported to the delegate as onRecordBegin.
		onRecordBegin();
	}

	public boolean sendSpeechLogging()
	{
		synchronized (this) {
			if (inCancelling) {
				Handler handler = new Handler(Looper.getMainLooper());
				handler.post(new Runnable() {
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

			if (speechRecognizerCombi == null) {
				if (speechReader != null) {
					speechRecognizerCombi = SpeechRecognizerCombi.getInstance(speechReader);
				}else {
					speechRecognizerCombi = SpeechRecognizerCombi.getInstance();
				}
			}

			KakaoContextService.getInstance().initialize(appContext);	

			/* Get the phase*/
			PhaseInfo phaseInfo = KakaoContextService.getInstance().phaseInfo();			
			String phase = phaseInfo.phase().name().toLowerCase();

			/* Set KAHeader */			
			String KAheader = SystemInfo.getKAHeader()+" newtoneInHouseSdk/"+"1.15.0"+" phase/"+phase ;

			/* Get AppKey from app metadata */
			appKey = Utility.getMetadata(appContext, "com.kakao.sdk.AppKey");
			speechRecognizerCombi.setAPPKey(appKey);

			speechRecognizerCombi.setKAheader(KAheader);

			speechRecognizerCombi.setService(serviceType);

			String server = envMap.get(ASRC.ENV_MAP_KEY_SERVER);
			if (!TextUtils.isEmpty(server)) {
				speechRecognizerCombi.setServer(server, ASRC.PORT_DEFAULT);
			} else {
				speechRecognizerCombi.setServer(ASRC.REAL, ASRC.PORT_DEFAULT);
			}

			String wakeupConfPath = envMap.get(ASRC.ENV_MAP_KEY_WAKEUP_CONF_PATH);   
			if (!TextUtils.isEmpty(wakeupConfPath)) {
				speechRecognizerCombi.setPingpongConfPath(wakeupConfPath);                        

				String wakeupConfFlag = envMap.get(ASRC.ENV_MAP_KEY_WAKEUP_CONF_FLAG);
				if (!TextUtils.isEmpty(wakeupConfFlag)) {
					speechRecognizerCombi.setPingpongConfFlag(Integer.parseInt(wakeupConfFlag));
				} else {
					speechRecognizerCombi.setPingpongConfFlag(1);
				}

			}

			if (!TextUtils.isEmpty(recordingPath)) {
				speechRecognizerCombi.setRecordingFlag(recordingFlag);
				speechRecognizerCombi.setRecordingPath(recordingPath);
			}

			speechRecognizerCombi.sendSpeechLogging();
			return true;
		}

	}
}
