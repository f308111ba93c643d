/*
 * Behaves like CertTokenRequester, forwarding errors and exchanging a token for CertTokenInfo with
 * targetAppKey, but hands callback straight to AuthApiClient instead of wrapping it.
 */
package com.kakao.sdk.cert

import com.kakao.sdk.auth.AuthApiClient
import com.kakao.sdk.auth.model.CertTokenInfo

internal class CertTokenRequesterWithTarget(
        private val callback: (CertTokenInfo?, Throwable?) -> Unit,
        private val targetAppKey: String
) : (String?, Throwable?) -> Unit {
    override fun invoke(certToken: String?, e: Throwable?) {
        when {
            e != null -> callback(null, e)
            else -> AuthApiClient.getInstance().issueAccessTokenWithCert(certToken!!, targetAppKey, callback)
        }
    }
}
