/*
 * Builds the authorize URI from the client id, redirect URI and response type, plus the optional
 * prompt, nonce, channel, terms, PKCE and cert parameters. It opens that URI through the messenger
 * app, resolved by IntentResolveClient, or through the browser. Either way AuthCodeHandlerActivity
 * starts the login and answers a ResultReceiver that posts to the main thread, so the caller's
 * callback runs there with the code or an error. Only the challenge of a verifier goes in the URI;
 * the token exchange later needs the same verifier and redirectUri.
 */
package com.kakao.sdk.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import android.util.Base64
import com.kakao.sdk.auth.model.Prompt
import com.kakao.sdk.common.KakaoSdk
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause
import com.kakao.sdk.common.util.IntentResolveClient
import java.security.MessageDigest
import java.security.SecureRandom

/**
 * Gets an authorization code from the messenger app or from the account page in the browser. The login is asked
 * with a code challenge; its code is exchanged with the matching code verifier.
 */
class AuthCodeClient(private val intentResolveClient: IntentResolveClient = IntentResolveClient.instance) {

    /** Whether the messenger app that logs in is installed. */
    fun isKakaoTalkLoginAvailable(context: Context): Boolean =
        intentResolveClient.resolveTalkIntent(context, Intent(Intent.ACTION_VIEW, Uri.parse(TALK_AUTHORIZE))) != null

    /**
     * Logs in through the messenger app, started for a result with [requestCode]; the callback gets the
     * authorization code, or the error.
     */
    fun authorizeWithKakaoTalk(
        context: Context,
        prompts: List<Prompt>? = null,
        requestCode: Int,
        nonce: String? = null,
        channelPublicIds: List<String>? = null,
        serviceTerms: List<String>? = null,
        codeVerifier: String? = null,
        certToken: String? = null,
        callback: (code: String?, error: Throwable?) -> Unit,
    ) {
        val uri = authorizeUri(TALK_AUTHORIZE, prompts, nonce, channelPublicIds, serviceTerms, codeVerifier, certToken)
        val talkIntent = intentResolveClient.resolveTalkIntent(context, Intent(Intent.ACTION_VIEW, uri))
        // When no app can handle the URI, the callback gets NotSupported at once and nothing is
        // started.
        if (talkIntent == null) {
            callback(null, ClientError(ClientErrorCause.NotSupported, "KakaoTalk not installed"))
            return
        }
        // Passing requestCode makes the handler start the messenger app for a result, which is how
        // its code comes back.
        context.startActivity(AuthCodeHandlerActivity.intent(context, talkIntent, requestCode, resultReceiver(callback)))
    }

    /**
     * Logs in through the account page in the browser, which redirects to the app's scheme with the code; the
     * callback gets the authorization code, or the error.
     */
    fun authorizeWithKakaoAccount(
        context: Context,
        prompts: List<Prompt>? = null,
        nonce: String? = null,
        channelPublicIds: List<String>? = null,
        serviceTerms: List<String>? = null,
        certToken: String? = null,
        loginHint: String? = null,
        codeVerifier: String? = null,
        callback: (code: String?, error: Throwable?) -> Unit,
    ) {
        val uri = authorizeUri("https://${KakaoSdk.hosts.kauth}/oauth/authorize", prompts, nonce, channelPublicIds, serviceTerms, codeVerifier, certToken)
            .buildUpon().apply { loginHint?.let { appendQueryParameter("login_hint", it) } }.build()
        // A null request code makes the handler start the browser plainly; the code then returns
        // as a redirect to the app's scheme.
        context.startActivity(AuthCodeHandlerActivity.intent(context, Intent(Intent.ACTION_VIEW, uri), null, resultReceiver(callback)))
    }

    private fun authorizeUri(
        base: String,
        prompts: List<Prompt>?,
        nonce: String?,
        channelPublicIds: List<String>?,
        serviceTerms: List<String>?,
        codeVerifier: String?,
        certToken: String?,
    ): Uri = Uri.parse(base).buildUpon().apply {
        appendQueryParameter("client_id", KakaoSdk.appKey)
        appendQueryParameter("redirect_uri", redirectUri())
        appendQueryParameter("response_type", "code")
        // Lists become comma-joined values: prompts [CERT] give prompt=cert, and channel ids [a,
        // b] give channel_public_id=a,b. A null list leaves the parameter out, but an empty list
        // still adds it with an empty value.
        prompts?.let { appendQueryParameter("prompt", it.joinToString(",") { prompt -> prompt.value }) }
        nonce?.let { appendQueryParameter("nonce", it) }
        channelPublicIds?.let { appendQueryParameter("channel_public_id", it.joinToString(",")) }
        serviceTerms?.let { appendQueryParameter("service_terms", it.joinToString(",")) }
        // With no verifier, both PKCE parameters are left out.
        codeVerifier?.let {
            appendQueryParameter("code_challenge", codeChallenge(it))
            appendQueryParameter("code_challenge_method", "S256")
        }
        certToken?.let { appendQueryParameter("cert_token", it) }
    }.build()

    private fun resultReceiver(callback: (String?, Throwable?) -> Unit) =
        object : ResultReceiver(Handler(Looper.getMainLooper())) {
            // Runs on the main looper's handler. RESULT_OK carries the code under KEY_CODE; any
            // other result code carries the error under KEY_EXCEPTION.
            override fun onReceiveResult(resultCode: Int, resultData: Bundle) {
                if (resultCode == Activity.RESULT_OK) {
                    callback(resultData.getString(AuthCodeHandlerActivity.KEY_CODE), null)
                } else {
                    @Suppress("DEPRECATION")
                    callback(null, resultData.getSerializable(AuthCodeHandlerActivity.KEY_EXCEPTION) as Throwable)
                }
            }
        }

    /**
     * codeVerifier's 32 random bytes encode to 43 characters without padding. codeChallenge hashes
     * the verifier's UTF-8 bytes with SHA-256, and the 32-byte digest also encodes to 43
     * characters.
     */
    companion object {
        /**
         * Serves both to test whether the messenger app is installed and as the base of its login
         * URI.
         */
        private const val TALK_AUTHORIZE = "kakaotalk://oauth/authorize"

        @JvmStatic
        val instance by lazy { AuthCodeClient() }

        /** A new PKCE code verifier: 32 random bytes, Base64 URL-safe. */
        @JvmStatic
        fun codeVerifier(): String =
            Base64.encodeToString(ByteArray(32).also { SecureRandom().nextBytes(it) }, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)

        /** The S256 code challenge of [codeVerifier]. */
        internal fun codeChallenge(codeVerifier: String): String =
            Base64.encodeToString(
                MessageDigest.getInstance("SHA-256").digest(codeVerifier.toByteArray()),
                Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
            )

        /** Where the login sends the code back: the app's scheme. */
        internal fun redirectUri() = "${KakaoSdk.applicationContextInfo.customScheme}://oauth"
    }
}
