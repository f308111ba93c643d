/*
 * Adds the OAuth-aware and authorization-server Retrofit clients to ApiFactory as extension
 * properties, each built once on first read.
 */
package com.kakao.sdk.auth.network

import com.kakao.sdk.common.KakaoSdk
import com.kakao.sdk.network.ApiFactory
import okhttp3.OkHttpClient
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory

/**
 * Interceptors run in the order they were added, so the logging interceptor, added last, runs
 * after the Authorization header is set.
 */
private fun withOAuth(factory: CallAdapter.Factory? = null) = ApiFactory.withClientAndAdapter(
    "https://${KakaoSdk.hosts.kapi}",
    OkHttpClient.Builder()
        .addInterceptor(ApiFactory.kakaoAgentInterceptor)
        .addInterceptor(AccessTokenInterceptor())
        .addInterceptor(ApiFactory.loggingInterceptor),
    factory
)

/**
 * lazy reads KakaoSdk.hosts only on first use, so init must come first, and a later change of
 * hosts is not picked up.
 */
private val kapiWithOAuthLazy = lazy { withOAuth() }
private val rxKapiWithOAuthLazy = lazy { withOAuth(RxJava3CallAdapterFactory.create()) }
/**
 * The authorization-server clients carry no access token interceptor.
 */
private val rxKauthLazy = lazy {
    ApiFactory.withClientAndAdapter(
        "https://${KakaoSdk.hosts.kauth}",
        OkHttpClient.Builder().addInterceptor(ApiFactory.kakaoAgentInterceptor).addInterceptor(ApiFactory.loggingInterceptor),
        RxJava3CallAdapterFactory.create()
    )
}

/** The API server with the user's access token. */
val ApiFactory.kapiWithOAuth: Retrofit
    get() = kapiWithOAuthLazy.value

/** The API server with the user's access token, for RxJava calls. */
val ApiFactory.rxKapiWithOAuth: Retrofit
    get() = rxKapiWithOAuthLazy.value

/** The authorization server, for RxJava calls. */
val ApiFactory.rxKauth: Retrofit
    get() = rxKauthLazy.value

private val kauthLazy = lazy {
    ApiFactory.withClientAndAdapter(
        "https://${KakaoSdk.hosts.kauth}",
        OkHttpClient.Builder().addInterceptor(ApiFactory.kakaoAgentInterceptor).addInterceptor(ApiFactory.loggingInterceptor)
    )
}

/** The authorization server. */
val ApiFactory.kauth: Retrofit
    get() = kauthLazy.value
