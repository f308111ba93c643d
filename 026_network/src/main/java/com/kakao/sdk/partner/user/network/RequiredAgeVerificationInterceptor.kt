/*
 * Watches kapi responses that fail. When the error body's code parses to RequiredAgeVerification,
 * it blocks the calling thread while the age verification flow runs, then sends the request again.
 * Successful responses pass through untouched, and other failures come back with a rebuilt body.
 */
package com.kakao.sdk.partner.user.network

import com.kakao.sdk.auth.AuthApiClient
import com.kakao.sdk.common.KakaoSdk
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

/**
 * Runs age verification when an API call fails because it is required,
 * then retries the request.
 */

internal class RequiredAgeVerificationInterceptor(private val contextInfo: ApplicationContextInfo = KakaoSdk.applicationContextInfo) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalResponse = chain.proceed(chain.request())
        if (originalResponse.isSuccessful) {
            return originalResponse
        }

        // Reading the body consumes it, so it is kept as a string and a fresh body with the same
        // content type is built for the caller.
        val responseBodyCopy = originalResponse.body()?.string()
        val response = originalResponse.newBuilder().body(ResponseBody.create(originalResponse.body()?.contentType(), responseBodyCopy)).build()
        val apiErrorResponse = responseBodyCopy?.let { KakaoJson.fromJson<ApiErrorResponse>(it, ApiErrorResponse::class.java) }
        // The numeric code is parsed as a JSON value so it maps onto the ApiErrorCause enum.
        val apiErrorCause = apiErrorResponse?.let { KakaoJson.fromJson<ApiErrorCause>(it.code.toString(), ApiErrorCause::class.java) }
        if (apiErrorCause == ApiErrorCause.RequiredAgeVerification) {
            var error: Throwable? = null
            // Block until the age verification flow reports its result
            CountDownLatch(1).also { countDownLatch ->
                AuthApiClient.instance.verifyAge(contextInfo.applicationContext) { err ->
                    error = err
                    // The callback releases the await, and err is null on success.
                    countDownLatch.countDown()
                }
            }.await()

            error?.let { throw ExceptionWrapper(it) }

            // The request is retried once, and the retried response is returned without being
            // checked again.
            return chain.proceed(response.request())
        }

        return response
    }
}
