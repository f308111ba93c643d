/*
 * Reads each API response and checks whether the error body reports that age verification is
 * required. If it does, it runs verifyAge, waits for the callback, and sends the original request
 * once more. An error from verifyAge is rethrown inside ExceptionWrapper.
 */
package com.kakao.sdk.partner.user.network

import com.kakao.sdk.auth.AuthApiClient
import com.kakao.sdk.common.KakaoSdk
import com.kakao.sdk.common.model.ApiError
import com.kakao.sdk.common.model.ApiErrorCause
import com.kakao.sdk.common.model.ApiErrorResponse
import com.kakao.sdk.common.model.ApplicationContextInfo
import com.kakao.sdk.common.util.KakaoJson
import com.kakao.sdk.network.ExceptionWrapper
import com.kakao.sdk.partner.auth.verifyAge
import java.util.concurrent.CountDownLatch
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody

internal class RequiredAgeVerificationInterceptor(private val contextInfo: ApplicationContextInfo = KakaoSdk.applicationContextInfo) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)

        val body = response.body?.string()
        // The body stream can be read only once, so a new body built from the string is returned.
        // A null body becomes an empty one.
        val wrapped = response.newBuilder().body(ResponseBody.create(response.body?.contentType(), body.orEmpty())).build()

        if (wrapped.isSuccessful) {
            return wrapped
        }

        // If either parse yields null, error stays null and the response passes through unchanged.
        val error = body?.let { KakaoJson.fromJson(it, ApiErrorResponse::class.java) }?.let {
            KakaoJson.fromJson(it.code.toString(), ApiErrorCause::class.java)?.let { reason ->
                ApiError(wrapped.code, reason, it)
            }
        }

        return if (error?.reason == ApiErrorCause.RequiredAgeVerification) {
            // Block until age verification completes, then retry the original request
            val latch = CountDownLatch(1)
            var thrown: Throwable? = null

            AuthApiClient.instance.verifyAge(contextInfo.applicationContext) {
                thrown = it
                latch.countDown()
            }
            // This blocks the calling network thread until the verifyAge callback runs.
            latch.await()

            thrown?.let {
                throw ExceptionWrapper(it)
            }

            // The retry goes to the next interceptors only, so its result is not checked here
            // again.
            return chain.proceed(wrapped.request)
        } else {
            wrapped
        }
    }
}
