/*
 * Error codes reported to an ASRL delegate: onErrorOccured maps recognizer codes onto these and
 * sends any code it does not match as FAILURE. The values are not contiguous; GLOBAL_TIME_OUT is
 * 16.
 */
package com.kakao.sdk.newtone.asr;

public class ASRError {
	public static final int FAILURE = 0;
	public static final int INITIALIZE_FAILURE = 1;
	public static final int AUDIO_FAILURE = 2;
	public static final int RECORDING_TIME_OUT = 3;
	public static final int TOO_LOUD = 4;
	public static final int GLOBAL_TIME_OUT = 16;
	public static final int NETWORK_FAILURE = 6;
	public static final int INVALID_RESPONSE_DATA = 7;
	public static final int NOT_OK_HTTP_RESPONSE = 8;
	public static final int LIBRARY_CORRUPTION = 9;
	public static final int RECOGNITION_FAIL = 10;	
	public static final int AUTH_FAIL = 11;
	public static final int USERDICT_EMPTY = 12;
	public static final int AUTH_REQUESTS_EXCESS = 13;
}
