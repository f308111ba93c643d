/*
 * Callbacks a client implements to receive session events: connection, recording and recognition
 * stages, partial and final text, audio level, errors and inactivity.
 */
package com.kakao.sdk.newtone.asr;

public interface ASRCDelegate {
	void onServerConnected();
	void onInitDone();
	void onRecordBegin();
	void onRecgBegin();
	
	void onRecgEnd();
	
	void onErrorOccured(int errorType, String errorMsg);
	void intermediateResultTextReceived(String text);
	void voiceRecognitionFinalResultReceived(VoiceRecognitionResult result);
	void audioLevel(float volume);
	void onInactive();
}
