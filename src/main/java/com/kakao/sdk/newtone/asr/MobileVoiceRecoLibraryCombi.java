package com.kakao.sdk.newtone.asr;

import android.Manifest;
import android.app.Application;
import android.content.Context;

import com.dialoid.speech.recognition.SpeechRecognizerCombi;

import com.kakao.sdk.newtoneapi.impl.util.PermissionUtils;

public class MobileVoiceRecoLibraryCombi 
{

	/**
	 * volatile so the double-checked lock in getInstance never hands out a partly built instance.
	 */
	private static volatile MobileVoiceRecoLibraryCombi instance = null;
	private boolean initialized = false;
	private Context context = null;

	private MobileVoiceRecoLibraryCombi(){}
	public static MobileVoiceRecoLibraryCombi getInstance(){
		if( instance == null ){
			synchronized (MobileVoiceRecoLibraryCombi.class) {
				if( instance == null ){
					instance = new MobileVoiceRecoLibraryCombi();
				}
			}
		}
		return instance;
	}

	public boolean initializeLibrary(Context context) throws IllegalArgumentException{
		// Once initialized, returns true without checking permissions again or replacing the
		// stored context.
		if( initialized )
			return true;
		SpeechRecognizerCombi.initializeLibrary(context);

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
		
		// The context is already stored here, so newASRCClient gets it even when a permission
		// check below returns false.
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
		SpeechRecognizerCombi.finalizeLibrary();

		initialized = false;
	}

	/**
	 * 안드로이드 음성인식 클라이언트
	 * @return ASRClient
	 */
	public ASRC newASRCClient()
	{
		// Uses the context stored by initializeLibrary, which is null if that was never called
		// with a non-null context.
		return new ASRC(context);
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
		SpeechRecognizerCombi.setRecordSpeechInterval(interval);
	}
}
