/*
 * Builds a Retrofit client for the kapi host once, on first access, and exposes it as an extension
 * property on ApiFactory. Requests pass through the agent, access-token, required-scopes and
 * age-verification interceptors in that order, then the logging interceptor.
 */
package com.kakao.sdk.partner.user.network

import com.kakao.sdk.auth.network.AccessTokenInterceptor
import com.kakao.sdk.auth.network.RequiredScopesInterceptor
import com.kakao.sdk.common.KakaoSdk
import com.kakao.sdk.network.ApiFactory
import com.kakao.sdk.network.KakaoAgentInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * An API factory initialized with a client added kakao oauth and scope interceptors.
 */
private val signupKapiWithOAuthLazy =
    lazy {
        // The host is read from KakaoSdk.hosts at first access, not when this file loads.
        ApiFactory.withClientAndAdapter(
            "https://${KakaoSdk.hosts.kapi}",
            OkHttpClient.Builder()
                .addInterceptor(KakaoAgentInterceptor())
                .addInterceptor(AccessTokenInterceptor())
                .addInterceptor(RequiredScopesInterceptor())
                .addInterceptor(RequiredAgeVerificationInterceptor())
                .addInterceptor(ApiFactory.loggingInterceptor)
        )
    }

/**
 * Each read returns the same instance held by the lazy value.
 */
internal val ApiFactory.signupKapiWithOAuth: Retrofit
    get() = signupKapiWithOAuthLazy.value
