/*
 * Passes each request on unchanged and returns the server's answer as it was received.
 */
package com.kakao.sdk.auth.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * The place for the consent to the scopes an API answer names as required (its code -402). The consent needs
 * the user's login with those scopes, which no call of this SDK runs: the answer goes on to the caller as it is.
 */
class RequiredScopesInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
