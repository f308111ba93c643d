/*
 * Continues a certificate login through Kakao Account once the cert token step finishes. An error
 * is passed straight to the caller's callback. Otherwise a new code verifier is made, and account
 * authorization starts with the cert token, the prompts rebuilt by certApiClient.makeCertPrompts
 * and the stored options. The resulting auth code goes to CertCodeTokenCallback, which trades it
 * for a CertTokenInfo.
 */
package com.kakao.sdk.cert.callback

import android.content.Context
import com.kakao.sdk.auth.AuthCodeClient
import com.kakao.sdk.auth.model.CertTokenInfo
import com.kakao.sdk.auth.model.Prompt
import com.kakao.sdk.cert.CertApiClient

internal class CertAuthorizeAccountCallback(private val callback: (CertTokenInfo?, Throwable?) -> Unit,
                                           private val certApiClient: CertApiClient,
                                           private val prompts: List<Prompt>?,
                                           private val context: Context,
                                           private val nonce: String?,
                                           private val channelPublicIds: List<String>?,
                                           private val serviceTerms: List<String>?,
                                           private val loginHint: String?) : (String?, Throwable?) -> Unit {
    override fun invoke(certToken: String?, throwable: Throwable?) {
        throwable?.let {
            callback(null, it)
        }
        ?: also {
            // One verifier is made per attempt and handed both to the authorize call and to the
            // token callback, so the code exchange uses the matching value.
            val codeVerifier = AuthCodeClient.codeVerifier()
            AuthCodeClient.instance.authorizeWithKakaoAccount(
                context = context,
                prompts = certApiClient.makeCertPrompts(prompts),
                nonce = nonce,
                channelPublicIds = channelPublicIds,
                serviceTerms = serviceTerms,
                certToken = certToken,
                loginHint = loginHint,
                codeVerifier = codeVerifier,
                callback = CertCodeTokenCallback(callback, codeVerifier)
            )
        }
    }
}
