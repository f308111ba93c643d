/*
 * Adapts a (certToken, error) callback: an error is forwarded unchanged, and a token is exchanged
 * with AuthApiClient for CertTokenInfo under targetAppKey, with that result relayed to callback.
 */
package com.kakao.sdk.cert

import com.kakao.sdk.auth.AuthApiClient
import com.kakao.sdk.auth.model.CertTokenInfo

internal class CertTokenRequester(
        private val callback: (CertTokenInfo?, Throwable?) -> Unit,
        private val targetAppKey: String
) : (String?, Throwable?) -> Unit {

    override fun invoke(certToken: String?, e: Throwable?) {
        when {
            e != null -> callback(null, e)
            else -> AuthApiClient.getInstance().issueAccessTokenWithCert(certToken!!, targetAppKey) { at, tr ->
                callback(at, tr)
            }
        }
    }
}
