/*
 * Builds the SDK's Retrofit clients. kapi is built lazily from the hosts and app key that
 * KakaoSdk.init set, and withClientAndAdapter does the wiring shared with RxApiFactory. In that
 * wiring, KakaoConverterFactory is added before the JSON factory, so it gets the first say on
 * query, path and form values, while the JSON factory handles bodies. Callbacks are posted to a
 * main-looper Handler, so ApiCallback runs on the UI thread.
 */
package com.kakao.sdk.network

import android.os.Handler
import android.os.Looper
import com.kakao.sdk.common.KakaoSdk
import com.kakao.sdk.common.util.KakaoJson
import com.kakao.sdk.common.util.SdkLog
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * The SDK's Retrofit instances, each built on first use from the hosts [KakaoSdk.init] set.
 */
object ApiFactory {
    val loggingInterceptor: HttpLoggingInterceptor by lazy {
        // Headers and bodies are logged through SdkLog at debug level. The Authorization header,
        // which holds the app key or a token, is shown redacted.
        HttpLoggingInterceptor { SdkLog.d(it) }.apply {
            level = HttpLoggingInterceptor.Level.BODY
            redactHeader("Authorization")
        }
    }

    /**
     * One KakaoAgentInterceptor is shared by every client built here and in RxApiFactory.
     */
    val kakaoAgentInterceptor: KakaoAgentInterceptor by lazy { KakaoAgentInterceptor() }

    /** Sends the app key as the authorization of the calls that carry no user token. */
    internal val appKeyInterceptor = Interceptor { chain ->
        chain.proceed(chain.request().newBuilder().header("Authorization", "KakaoAK ${KakaoSdk.appKey}").build())
    }

    /** The API server, with the KA header, the app key and the log. */
    val kapi: Retrofit by lazy {
        // Interceptors run in the order they are added, so the logger, added last, sees the KA and
        // Authorization headers the first two set. The header call replaces any Authorization
        // already on the request.
        withClientAndAdapter(
            "https://${KakaoSdk.hosts.kapi}",
            OkHttpClient.Builder().addInterceptor(kakaoAgentInterceptor).addInterceptor(appKeyInterceptor).addInterceptor(loggingInterceptor)
        )
    }

    /**
     * A Retrofit for [url] with [clientBuilder]'s client: response bodies and the values of query, path and form
     * fields as the models serialize them; callbacks run on the main thread.
     */
    @JvmStatic
    @JvmOverloads
    fun withClientAndAdapter(url: String, clientBuilder: OkHttpClient.Builder, factory: CallAdapter.Factory? = null): Retrofit =
        Retrofit.Builder()
            .baseUrl(url)
            .client(clientBuilder.build())
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .addConverterFactory(KakaoConverterFactory)
            .addConverterFactory(KakaoJson.json.asConverterFactory("application/json".toMediaType()))
            .apply { factory?.let { addCallAdapterFactory(it) } }
            .build()
}
