package com.kakao.sdk.newtone.asr.impl;

/**
 * Holds only string constants; no state or instance is needed.
 */
public class Constant {

    // cliq좌표계를 사용해야하는 modelName의 조건문에 사용할 목적
    public static final String MODEL_NAME_CLIQ = "MB525";
    public static final String MODEL_NAME_KT_TAB = "enspert_e201";


}
