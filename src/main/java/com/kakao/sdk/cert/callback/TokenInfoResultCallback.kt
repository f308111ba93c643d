/*
 * Passes the token info and the error unchanged to the wrapped callback. CertTalkCodeTokenCallback
 * uses it on the KakaoTalk login path.
 */
package com.kakao.sdk.cert.callback

import com.kakao.sdk.auth.model.CertTokenInfo

internal class TokenInfoResultCallback(private val callback: (CertTokenInfo?, Throwable?) -> Unit) : (CertTokenInfo?, Throwable?) ->Unit {
    override fun invoke(tokenInfo: CertTokenInfo?, throwable: Throwable?) {
        callback(tokenInfo, throwable)
    }
}
