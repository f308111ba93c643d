/*
 * An OkHttp interceptor that stamps every request with a KA header. The header is built afresh for
 * each request from the build, the device, the locale and the app's info read from KakaoSdk, so
 * init must have run.
 */
package com.kakao.sdk.network

import android.os.Build
import com.kakao.sdk.common.KakaoSdk
import com.kakao.sdk.v2.common.BuildConfig
import okhttp3.Interceptor
import okhttp3.Response
import java.util.Locale

/**
 * Adds the KA header: the SDK's version, the OS, the language, the app's key hash, the device and the app package.
 */
class KakaoAgentInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val info = KakaoSdk.applicationContextInfo
        // Fields are separated by spaces, so spaces in the model name become underscores; a model
        // "A B" gives device/A_B.
        val agent = "sdk/${BuildConfig.VERSION_NAME} os/android-${Build.VERSION.SDK_INT} " +
            "lang/${Locale.getDefault().toLanguageTag()} origin/${info.signingKeyHash} " +
            "device/${Build.MODEL.replace(' ', '_')} android_pkg/${info.applicationContext.packageName}"
        // header replaces any KA header already on the request.
        return chain.proceed(chain.request().newBuilder().header("KA", agent).build())
    }
}
