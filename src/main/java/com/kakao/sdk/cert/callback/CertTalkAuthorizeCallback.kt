/*
 * Continues a certificate login through KakaoTalk once the cert token step finishes. An error is
 * passed straight to the callback. Otherwise a new code verifier is made, and KakaoTalk
 * authorization starts with the cert token, the request code, the prompts from
 * certApiClient.makeCertPrompts and the stored options. The auth code then goes to
 * CertTalkCodeTokenCallback with the same verifier.
 */
package com.kakao.sdk.cert.callback

import android.content.Context
import com.kakao.sdk.auth.AuthCodeClient
import com.kakao.sdk.auth.model.CertTokenInfo
import com.kakao.sdk.auth.model.Prompt
import com.kakao.sdk.cert.CertApiClient

internal class CertTalkAuthorizeCallback(
    private val callback: (CertTokenInfo?, Throwable?) -> Unit,
    private val context: Context,
    private val certApiClient: CertApiClient,
    private val prompts: List<Prompt>?,
    private val requestCode: Int,
    private val nonce: String?,
    private val channelPublicIds: List<String>?,
    private val serviceTerms: List<String>?
) : (String?, Throwable?) -> Unit {
    override fun invoke(certToken: String?, throwable: Throwable?) {
        throwable?.let {
            callback(null, throwable)
        }
        ?: let {
            val codeVerifier = AuthCodeClient.codeVerifier()
            AuthCodeClient.instance.authorizeWithKakaoTalk(
                context = context,
                prompts = certApiClient.makeCertPrompts(prompts),
                requestCode = requestCode,
                nonce = nonce,
                channelPublicIds = channelPublicIds,
                serviceTerms = serviceTerms,
                codeVerifier = codeVerifier,
                certToken = certToken,
                callback = CertTalkCodeTokenCallback(callback, codeVerifier)
            )
        }
    }
}
