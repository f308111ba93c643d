/*
 * Writes to the platform log under the tag KakaoSdk; string templates turn any value into text,
 * and null becomes "null".
 */
package com.kakao.sdk.common.util

import android.util.Log

/**
 * The SDK's log, under one tag.
 */
object SdkLog {
    private const val TAG = "KakaoSdk"

    @JvmStatic
    fun d(logged: Any?) = Log.d(TAG, "$logged")

    @JvmStatic
    fun i(logged: Any?) = Log.i(TAG, "$logged")

    @JvmStatic
    fun e(logged: Any?) = Log.e(TAG, "$logged")
}
