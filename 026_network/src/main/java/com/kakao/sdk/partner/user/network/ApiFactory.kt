package com.kakao.sdk.partner.user.network

import com.kakao.sdk.auth.network.AccessTokenInterceptor
import com.kakao.sdk.auth.network.RequiredScopesInterceptor
import com.kakao.sdk.common.KakaoSdk
import com.kakao.sdk.network.ApiFactory
import com.kakao.sdk.network.KakaoAgentInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Retrofit instance for the kapi host that attaches the access token and
 * handles required scopes and age verification.
 */

internal val ApiFactory.signupKapiWithOAuth: Retrofit by lazy {
    // Built once on first use. Interceptors run in the order added, so the age check and retry
    // happen inside the token and scope handling, and logging sees every retried call.
    ApiFactory.withClientAndAdapter("https://${KakaoSdk.hosts.kapi}", OkHttpClient.Builder().run {
        addInterceptor(KakaoAgentInterceptor())
        addInterceptor(AccessTokenInterceptor())
        addInterceptor(RequiredScopesInterceptor())
        addInterceptor(RequiredAgeVerificationInterceptor())
        addInterceptor(ApiFactory.loggingInterceptor)
    })
}
