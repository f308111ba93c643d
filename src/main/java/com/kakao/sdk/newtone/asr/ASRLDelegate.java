/*
 * Declares the callbacks ASRL relays: session events, mapped ASRError codes with messages, partial
 * text, final results, audio level in 0..1 and inactivity.
 */
package com.kakao.sdk.newtone.asr;

public interface ASRLDelegate {
	public void onServerConnected();
	public void onInitDone();
	public void onRecordBegin();
	public void onRecgBegin();
	public void onRecgEnd();
	
	public void onErrorOccured(int error_code, String error_msg);
	public void intermediateResultTextReceived(String intermediate_text);
	/**
	 * confArray may be null.
	 */
	public void voiceRecognitionFinalResultReceived(String[] strArray, int[] confArray);
	public void audioLevel(float level);
	public void onInactive();
}
