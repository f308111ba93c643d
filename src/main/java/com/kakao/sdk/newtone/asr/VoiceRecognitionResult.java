package com.kakao.sdk.newtone.asr;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * SDK가 음성을 인식한 결과를 담고 있는 자료형입니다.
 *
 */
public final class VoiceRecognitionResult {

    /**
     * 초기화되었을 때이거나 오류가 있을 경우의 음성 인식결과 코드 입니다.
     */
    public static final int STATUS_CODE_UNKNOWN = 0;

    /**
     * 음성인식 결과가 성공 했음을 알려주는 코드 입니다.
     */
    public static final int STATUS_CODE_SUCCESS = 200;

    /**
     * 음성 인식의 결과가 개선된 상태의 결과가 아닌 경우입니다.
     * @deprecated 음성 인식의 결과가 개선된 상태로 제공되는 경우에는 유무와는 상관없이 항상 200을 반환하도록 통일되었습니다.
     */
    @Deprecated
    public static final int STATUS_CODE_NO_RECOGNITION_RESULT = 400;

    /**
     * 음성 인식 실패 시 잡음이 너무 심한 경우의 음성 인식결과 코드 입니다.
     *
     */
    @Deprecated
    public static final int STATUS_CODE_TOO_NOISY = 401;

    /**
     * 음성 인식 실패 시 입력 음량이 너무 큰 경우의 음성 인식결과 코드 입니다.
     *
     */
    @Deprecated
    public static final int STATUS_CODE_TOO_LOUD = 402;

    /**
     * 음성 인식 실패 시 입력 음량이 너무 작은 경우의 음성 인식 결과 코드 입니다.
     *
     */
    @Deprecated
    public static final int STATUS_CODE_TOO_SLIENT = 403;

    /**
     * 음성 인식 실패 시 지원되지 않는 형식의 음성일 때의 음성 인식 결과 코드 입니다.
     *
     */
    @Deprecated
    public static final int STATUS_CODE_INVALID_AUDIO_FORMAT = 404;

    /**
     * 음성 인식 실패 시 입력이 너무 오래? 되었을 때의 음성 인식 결과 코드 입니다.
     *
     */
    @Deprecated
    public static final int STATUS_CODE_INPUT_TIMEOUT = 410;

    /**
     * 음성 인식 실패 시 인식이 너무 오래 동안 되었을 때의 음성 인식 결과 코드 입니다.
     *
     */
    @Deprecated
    public static final int STATUS_CODE_RECOGNITION_TIMEOUT = 411;

    /**
     * 음성 인식 실패 시 서버 쪽 에러시의 음성 인식 결과 코드 입니다.
     *
     */
    @Deprecated
    public static final int STATUS_CODE_INTERNAL_SERVER_ERROR = 500;

    /**
     * 개선된 음성인식 결과 목록 표시 유무를 결정하는 상수입니다. List의 첫번째 아이템이 {@link #PASSING_MARKED_CONFIDENCE}를 넘으면
     * 해당 리스트의 표시가 적합하다고 판단합니다.
     *
     * @deprecated {@link #getConfidenceList()} 를 통해 {@link #PASSING_MARKED_CONFIDENCE}와 비교해서 직접 판단하시기 바랍니다.
     */
    @Deprecated
    public static final float RATING_MARKED_CONFIDENCE = 0.5f;

    /**
     * {@link #getConfidenceList()} 에서 반환된 List의 첫번째 아이템의 값이 PASSING_MARKED_CONFIDENCE 보다 크면
     * {@link #isMarkedResult()} 가 true 를 반환 합니다.
     */
    public static final int PASSING_MARKED_CONFIDENCE = 10;

    /**
     * Stays STATUS_CODE_UNKNOWN (0) unless set by the factory; instances from
     * voiceRecognitionResults always report STATUS_CODE_SUCCESS.
     */
    private int statusCode = STATUS_CODE_UNKNOWN;
    private String voiceRecognitoinId = null;
    private ArrayList<String> resultTextList = null;
    /**
     * Null when no confidences were given. Its length is never checked against resultTextList, so
     * index pairing is up to the producer.
     */
    private ArrayList<Integer> confidenceList = null;
    private String sessionID;

    /**
     *
     * @deprecated 향후 버전에서 제거될 예정입니다.
     */
    private String messageTitle = null;

    /**
     *
     * @deprecated 향후 버전에서 제거될 예정입니다.
     */
    private String messageText = null;

    /**
     * 음성 인식의 상태 코드를 반환합니다. 음성인식 결과가 성공 했을 경우 {@link #getResultTextList()}로 음성인식의 결과 목록을 가져옵니다. 음성인식
     * 결과는 0개 이상의 목록을 가질 수 있습니다. 음성인식의 상태 코드는 {@link com.kakao.sdk.newtone.asr.VoiceRecognitionResult#STATUS_CODE_SUCCESS} 인 경우 성공입니다.
     *
     * @return 음성 인식의 결과 코드
     */
    public int getStatusCode() {
        return statusCode;
    }

    /**
     * 음성 인식의 트랜잭션시에 지정된 식별자를 반환합니다.
     *
     * @return 음성 인식의 ID
     * @deprecated 음성 인식 ID는 향후 버전에서 제거될 예정입니다.
     */
    @Deprecated
    public String getVoiceRecognitoinId() {
        return voiceRecognitoinId;
    }

    /**
     * 음성 인식의 결과 목록을 반환합니다.
     *
     * @return 음성 인식의 결과 목록.
     */
    public ArrayList<String> getResultTextList() {
        // Returns the list held by this object, so changes made by a caller are visible to later
        // calls.
        return resultTextList;
    }

    /**
     * 음성 인식의 결과 목록에 대한 신뢰도 목록을 반환합니다.
     *
     * @return 음성 인식의 음성 인식의 결과 신뢰도 목록. 일반적으로 {@link #getResultTextList()}에서 반환된 순서에 상응합니다.
     */
    public ArrayList<Integer> getConfidenceList() {
        return confidenceList;
    }

    public String getSessionID() {
        return sessionID;
    }

    /**
     * 음성 인식의 결과 목록이 개선된 결과 목록의 표현이 적합한지 여부를 리턴합니다. 개선된 결과 목록의 표현이 적합하다는 것은 결과 목록의 첫번째 아이템의 Confidence 값이
     * {@link #PASSING_MARKED_CONFIDENCE} 보다 크다는 것을 사용자가 판단하면 됩니다. 
     *
     * @return 개선된 결과 목록 표시가 적합하면 true, 아니면 false
     * @deprecated 이 함수는 향후 버전에서 제거될 예정입니다. {@link #getConfidenceList()} 를 이용해서 직접 사용자가 판단하시기 바랍니다.
     */
    @Deprecated
    public boolean isMarkedList() {
        return isMarkedResult();
    }
    
    /**
     * 음성 인식의 결과 목록이 개선된 결과 목록의 표현이 적합한지 여부를 리턴합니다. 개선된 결과 목록의 표현이 적합하다는 것은 결과 목록의 첫번째 아이템의 Confidence 값이
     * {@link #PASSING_MARKED_CONFIDENCE} 보다 크다는 것을 사용자가 판단하면 됩니다.
     *
     * @return 개선된 결과 목록 표시가 적합하면 true, 아니면 false
     */
    public boolean isMarkedResult() {
        /* 신뢰도 목록이 없으면 기본 값은 false 입니다. */
        if (confidenceList == null) {
            return false;
        }
        // An empty list also means false; this check keeps get(0) from throwing
        // IndexOutOfBoundsException.
        if(confidenceList.isEmpty()) {
            return false;
        }
        // Strictly greater: a first confidence of 10 gives false, 11 gives true.
        // RATING_MARKED_CONFIDENCE plays no part here.
        return confidenceList.get(0) > PASSING_MARKED_CONFIDENCE;
    }

    /**
     * 서버에서 전달 받은 메시지 제목을 반환합니다. 만일 [오류코드] 메세지 타이틀 [결과타입] 인식된 문자열 라인이 수신되었을 경우 메세지 타이틀에 해당하는 문자열을 반환합니다. 문자열
     * 전송을 지원하는 서버에서만 보내진 값을 전달합니다.
     *
     * @return 문자열 전송으로 수신된 메시지 제목
     * @deprecated 향후 버전에서 제거될 예정입니다.
     */
    @Deprecated
    public String getMessageTitle() {
        return messageTitle;
    }

    /**
     * 서버에서 전달 받은 텍스트 메시지를 반환합니다. 만일 [오류코드] 메세지 타이틀 [결과타입] 인식된 문자열 라인이 수신되었을 경우 인식된 문자열을 반환합니다. 문자열
     * 전송을 지원하는 서버에서만 보내진 값을 전달합니다.
     *
     * @return 문자열 전송으로 수신된 텍스트 메시지
     * @deprecated 향후 버전에서 제거될 예정입니다.
     */
    @Deprecated
    public String getMessageText() {
        return messageText;
    }

    /**
     * Private so that instances only come from the static factories.
     */
    private VoiceRecognitionResult() {

    }

    /**
     * 음성 인식 성공시 결과 목록만 전달 받을 때에 기본 값을 만들기 위해 사용합니다.
     *
     * @param resultTexts 음성을 인식한 결과 목록
     * @return resultTexts로 부터 만들어진 VoiceRecognitionResult
     * @deprecated 향후 버전에서 제거될 예정입니다.
     */
    @Deprecated
    public static VoiceRecognitionResult voiceRecognitionResultFromString(
            String[] resultTexts) {
        // Null confidences leave confidenceList null, so isMarkedResult() returns false for
        // results made here; the session ID is an empty string.
        return voiceRecognitionResults(resultTexts, null, "");
    }

    /**
     * resultTexts must not be null, since Arrays.asList throws NullPointerException on a null
     * array. confs may be null.
     */
    static VoiceRecognitionResult voiceRecognitionResults(String[] resultTexts, int[] confs, String sessionID) {
        VoiceRecognitionResult result = new VoiceRecognitionResult();
        result.statusCode = STATUS_CODE_SUCCESS;
        // Copying into a new ArrayList detaches the list from the array, so later writes to
        // resultTexts do not show up here.
        result.resultTextList = new ArrayList<String>(Arrays.asList(resultTexts));
        result.sessionID = sessionID;
        if (confs != null) {
            ArrayList<Integer> confList = new ArrayList<Integer>(confs.length);
            for (int c : confs) {
                confList.add(c);
            }
            result.confidenceList = confList;
        }
        return result;
    }
}
