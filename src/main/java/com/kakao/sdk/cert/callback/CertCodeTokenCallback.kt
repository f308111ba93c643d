/*
 * Trades an auth code for a CertTokenInfo. An error goes straight to the callback. Otherwise
 * issueAccessTokenWithCert is called with the code and the verifier given at construction, and
 * TokenInfoCallback wraps the result.
 */
package com.kakao.sdk.cert.callback

import com.kakao.sdk.auth.AuthApiClient
import com.kakao.sdk.auth.model.CertTokenInfo

internal class CertCodeTokenCallback(private val callback: (CertTokenInfo?, Throwable?) -> Unit, private val codeVerifier: String) : (String?, Throwable?) -> Unit {
    override fun invoke(authCode: String?, throwable: Throwable?) {
        throwable?.let {
            callback(null, throwable)
        } ?: let {
            AuthApiClient.instance.issueAccessTokenWithCert(authCode!! , codeVerifier, TokenInfoCallback(callback))
        }
    }
}
