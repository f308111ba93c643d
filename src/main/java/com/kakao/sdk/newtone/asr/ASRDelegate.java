/*
 * Declares the callbacks of a recognition session listener: lifecycle events, an error code with
 * message, partial text, a final VoiceRecognitionResult, audio level and inactivity.
 */
package com.kakao.sdk.newtone.asr;

public interface ASRDelegate {
	public void onServerConnected();
	public void onInitDone();
	public void onRecordBegin();
	public void onRecgBegin();
	public void onRecgEnd();
	
	public void onErrorOccured(int error_code, String error_msg);
	public void intermediateResultTextReceived(String intermediate_text);
	public void voiceRecognitionFinalResultReceived(VoiceRecognitionResult result);
	public void audioLevel(float level);
	public void onInactive();
}
