/*
 * Adds the token manager's current access token to each request of the OAuth clients.
 */
package com.kakao.sdk.auth.network

import com.kakao.sdk.auth.TokenManagerProvider
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the current access token as a Bearer authorization.
 */
class AccessTokenInterceptor(private val tokenManagerProvider: TokenManagerProvider = TokenManagerProvider.instance) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // The token is read per request, so a token set or cleared between calls applies to the
        // next one; with no token, the request goes out unchanged.
        val token = tokenManagerProvider.manager.token ?: return chain.proceed(chain.request())
        return chain.proceed(
            chain.request().newBuilder().header("Authorization", "Bearer ${token.accessToken}").build()
        )
    }
}
