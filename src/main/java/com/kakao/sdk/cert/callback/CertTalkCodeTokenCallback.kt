/*
 * Trades the KakaoTalk auth code for a CertTokenInfo, using the verifier given at construction,
 * and TokenInfoResultCallback wraps the result. An error skips the exchange and goes straight to
 * the callback.
 */
package com.kakao.sdk.cert.callback

import com.kakao.sdk.auth.AuthApiClient
import com.kakao.sdk.auth.model.CertTokenInfo

internal class CertTalkCodeTokenCallback(private val callback: (CertTokenInfo?, Throwable?) -> Unit, private val codeVerifier: String) : (String?, Throwable?) -> Unit {
    override fun invoke(code: String?, throwable: Throwable?) {
        throwable?.let {
            callback(null, it)
        } ?: let {
            AuthApiClient.instance.issueAccessTokenWithCert(code!!, codeVerifier, TokenInfoResultCallback(callback))
        }
    }
}
