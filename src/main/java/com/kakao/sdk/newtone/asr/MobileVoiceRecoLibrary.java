package com.kakao.sdk.newtone.asr;

import android.Manifest;
import android.app.Application;
import android.content.Context;

import com.dialoid.speech.recognition.SpeechRecognizer;

import com.kakao.sdk.newtoneapi.impl.util.PermissionUtils;

/**
 * 실시간 음성인식 클라이언트의 구동 환경을 관리하는 클래스입니다.
 * 이 클래스는 실시간 음성인식 클라이언트 사용전에 라이브러리를 초기화하고 필요한 권한을 확인합니다.
 * @see ASR
 */
public class MobileVoiceRecoLibrary 
{

	/**
	 * volatile so the double-checked lock in getInstance never hands out a partly built instance.
	 */
	private static volatile MobileVoiceRecoLibrary instance = null;
	private boolean initialized = false;
	private Context context = null;

	private MobileVoiceRecoLibrary(){}
	public static MobileVoiceRecoLibrary getInstance(){
		if( instance == null ){
			synchronized (MobileVoiceRecoLibrary.class) {
				if( instance == null ){
					instance = new MobileVoiceRecoLibrary();
				}
			}
		}
		return instance;
	}

	/**
	 * Provide necessary library initialization before library usage.
	 * 
	 * @param context User Context
	 * @return false if a mandatory permission is missing
	 * @throws IllegalArgumentException if context is null
	 */
	public boolean initializeLibrary(Context context) throws IllegalArgumentException{
		// Once initialized, returns true without checking permissions again or replacing the
		// stored context.
		if( initialized )
			return true;
		SpeechRecognizer.initializeLibrary(context);

		// Sanity-check the context
		if (context == null) {
			throw new IllegalArgumentException("context must not be null!");
		}

		// Make sure a Context available. Using long-lived Application context to avoid obvious leaks
		if (context instanceof Application) {
			this.context = context;
		} else {
			this.context = context.getApplicationContext();
		}
		
		// The context is already stored here, so newASRClient gets it even when a permission check
		// below returns false.
		if (PermissionUtils.checkMandatoryPermission(context, Manifest.permission.INTERNET) == false) {
			return false;
		}
		if (PermissionUtils.checkMandatoryPermission(context, Manifest.permission.RECORD_AUDIO) == false) {
			return false;
		}
		if (PermissionUtils.checkMandatoryPermission(context,Manifest.permission.WRITE_EXTERNAL_STORAGE)== false) {
			return false;
		}

		// Set only when all three permissions pass. After a false return, the next call runs the
		// whole initialization again.
		initialized = true;
		return true;
	}

	/**
	 * Cleanup all used resources.
	 */		
	public void finalizeLibrary()  
	{
		// Clears the flag but keeps the stored context.
		SpeechRecognizer.finalizeLibrary();

		initialized = false;
	}

	/**
	 * 안드로이드 음성인식 클라이언트
	 * @return ASRClient
	 */
	public ASR newASRClient()
	{
		// Uses the context stored by initializeLibrary, which is null if that was never called
		// with a non-null context.
		return new ASR(context);
	}

	/**
	 * library 의 버전 정보를 알려줍니다.
	 * @return library version string
	 */	
	public String getVersion() 
	{
		// Same literal as in ASRL's KA header, so change them together.
		return "1.15.0";
	}

	/**
	 * library 가 초기화 되었는 지 알려줍니다.
	 * @return library 초기화 상태 여부
	 */
	public boolean isInitialized() 
	{
		return initialized;
	}

	public void setRecordSpeechInterval(int interval) {
		SpeechRecognizer.setRecordSpeechInterval(interval);
	}
}
