/*
 * Adds the rxKapi extension to ApiFactory: the same API-server client as kapi, with RxJava 3 call
 * adapters, built once on first read from the hosts that init set.
 */
package com.kakao.sdk.network

import com.kakao.sdk.common.KakaoSdk
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory

/**
 * A file-level lazy holds the instance, because an extension property cannot have a backing field.
 */
private val rxKapiLazy = lazy {
    ApiFactory.withClientAndAdapter(
        "https://${KakaoSdk.hosts.kapi}",
        OkHttpClient.Builder()
            .addInterceptor(ApiFactory.kakaoAgentInterceptor)
            .addInterceptor(ApiFactory.appKeyInterceptor)
            .addInterceptor(ApiFactory.loggingInterceptor),
        RxJava3CallAdapterFactory.create()
    )
}

/** The API server for RxJava calls, with the KA header, the app key and the log. */
val ApiFactory.rxKapi: Retrofit
    get() = rxKapiLazy.value
