/*
 * Public entry point for certificate login and signing. The two login methods check the cert type,
 * then pass the transaction data to AuthApiClient.prepare with a callback object that continues
 * the flow, either through KakaoTalk or through the Kakao account. signWithKakaoTalk instead
 * starts CertServiceHandlerActivity and later reports its result through a ResultReceiver. Key,
 * signing and session calls are delegated to CertManager. The shared instance is created lazily by
 * CertApiClientInitializer.
 */
package com.kakao.sdk.cert

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import com.kakao.sdk.auth.AuthApiClient
import com.kakao.sdk.auth.model.CertTokenInfo
import com.kakao.sdk.auth.model.CertType
import com.kakao.sdk.auth.model.IdentifyItem
import com.kakao.sdk.auth.model.Prompt
import com.kakao.sdk.cert.callback.CertApiClientInitializer
import com.kakao.sdk.cert.callback.CertAuthorizeAccountCallback
import com.kakao.sdk.cert.callback.CertManager
import com.kakao.sdk.cert.callback.CertTalkAuthorizeCallback
import com.kakao.sdk.cert.callback.SignResultReceiver
import com.kakao.sdk.cert.model.SessionInfo
import com.kakao.sdk.cert.model.SignStatusInfo
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause
import com.kakao.sdk.common.util.IntentResolveClient
import com.kakao.sdk.user.UserApiClient

class CertApiClient internal constructor(
    private val manager: CertManager = CertManager.instance,
    private val intentResolveClient: IntentResolveClient = IntentResolveClient.instance,
) {
    /**
     * Copies the caller's prompts and always appends Prompt.CERT last. A null list gives just
     * [CERT], and a one-item list gives two items ending in CERT. A CERT already in the input is
     * kept, so it can appear twice.
     */
    fun makeCertPrompts(prompts: List<Prompt>?): List<Prompt> {
        val certPrompts = mutableListOf<Prompt>()
        prompts?.let { certPrompts.addAll(it) }
        certPrompts.add(Prompt.CERT)
        return certPrompts
    }

    /**
     * The main-looper Handler makes SignResultReceiver run the callback on the UI thread whenever
     * the activity sends a result.
     */
    private fun resultReceiver(
        cb: ((SignStatusInfo?, Throwable?) -> Unit),
    ): ResultReceiver = SignResultReceiver(cb, Handler(Looper.getMainLooper()))

    /**
     * 카카오톡 실행 가능 여부를 확인한다.
     */
    fun isKakaoTalkSignAvailable(context: Context): Boolean {
        // Only checks whether some app resolves the cert-sign URI; nothing is launched.
        return intentResolveClient.resolveTalkIntent(context, Intent(Intent.ACTION_VIEW, Uri.parse("kakaotalk://me/cert/sign"))) != null
    }

    @JvmOverloads
    fun certLoginWithKakaoTalk(
        context: Context,
        certType: CertType,
        signData: String? = null,
        settleId: String? = null,
        txId: String? = null,
        prompts: List<Prompt>? = null,
        identifyItems: List<IdentifyItem>? = null,
        requestCode: Int = 10012,
        nonce: String? = null,
        channelPublicIds: List<String>? = null,
        serviceTerms: List<String>? = null,
        callback: ((CertTokenInfo?, Throwable?) -> Unit),
    ) {
        // Only K2100 and K2220 are accepted. Any other type reports BadParameter through the
        // callback and nothing is prepared.
        if (certType !in setOf(CertType.K2100, CertType.K2220)) {
            callback(null, ClientError(ClientErrorCause.BadParameter, msg = "certType must be K2100 or K2220"))
            return
        }

        // CertTalkAuthorizeCallback holds this client and the remaining options, so the KakaoTalk
        // login can continue once prepare answers.
        AuthApiClient.instance.prepare(
            settleId,
            signData,
            txId,
            identifyItems,
            certType,
            callback = CertTalkAuthorizeCallback(
                callback = callback,
                context = context,
                certApiClient = this,
                prompts = prompts,
                requestCode = requestCode,
                nonce = nonce,
                channelPublicIds = channelPublicIds,
                serviceTerms = serviceTerms,
            ),
        )
    }

    @JvmOverloads
    fun certLoginWithKakaoAccount(
        context: Context,
        certType: CertType,
        prompts: List<Prompt>? = null,
        identifyItems: List<IdentifyItem>? = null,
        signData: String? = null,
        settleId: String? = null,
        nonce: String? = null,
        loginHint: String? = null,
        channelPublicIds: List<String>? = null,
        serviceTerms: List<String>? = null,
        callback: (CertTokenInfo?, Throwable?) -> Unit,
    ) {
        // Account login accepts only K2100.
        if (certType != CertType.K2100) {
            callback(null, ClientError(ClientErrorCause.BadParameter, msg = "certType must be K2100"))
            return
        }

        // txId is always null on this path, and the type is fixed to K2100, which the check above
        // guarantees.
        AuthApiClient.instance.prepare(
            settleId,
            signData,
            null,
            identifyItems,
            CertType.K2100,
            callback = CertAuthorizeAccountCallback(callback, this, prompts, context, nonce, channelPublicIds, serviceTerms, loginHint),
        )
    }

    @JvmOverloads
    fun signWithKakaoTalk(
        context: Context,
        certType: CertType,
        txId: String,
        targetAppKey: String? = null,
        callback: (SignStatusInfo?, Throwable?) -> Unit,
    ) {
        if (certType != CertType.K3220) {
            callback(null, ClientError(ClientErrorCause.BadParameter, msg = "certType must be K3220"))
            return
        }

        // The type check runs first, so a wrong type gets BadParameter even when KakaoTalk is
        // missing.
        if (UserApiClient.instance.isKakaoTalkLoginAvailable(context) == false) {
            callback(null, ClientError(ClientErrorCause.NotSupported, msg = "KakaoTalk not installed"))
            return
        }

        val intent = Intent(context, CertServiceHandlerActivity::class.java).apply {
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, or
            // Android throws.
            if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra("tx_id", txId)
            // The extra is added only when a target key is given; otherwise the activity finds it
            // absent.
            targetAppKey?.let {
                putExtra("target_app_key", it)
            }
            // The receiver is put in a nested Bundle under key.bundle. The result comes back later
            // through it, not from this method.
            putExtra("key.bundle", Bundle().apply {
                putParcelable("key.result.receiver", resultReceiver(callback))
            })
        }
        context.startActivity(intent)
    }

    fun publicKey(certType: CertType) = manager.getPublicKey(certType)
    fun reducedSign(certType: CertType, data: String, callback: ((String?, Throwable?) -> Unit)) {
        manager.sign(certType, data, callback)
    }

    fun isValidSession(certType: CertType) = manager.isSessionValid(certType)

    fun sessionInfo(
        certType: CertType,
        txId: String,
        callback: ((SessionInfo?, Throwable?) -> Unit),
    ) {
        manager.requestSessionInfo(certType, txId, callback)
    }

    @JvmOverloads
    fun sessionInfoByAppKey(
        certType: CertType,
        txId: String,
        targetAppKey: String? = null,
        callback: ((SessionInfo?, Throwable?) -> Unit),
    ) {
        manager.requestSessionInfoWithAppKey(certType, txId, targetAppKey, callback)
    }

    /**
     * Reads what the manager holds for this type at once and may return null, unlike the callback
     * overloads above, which go through a request.
     */
    fun sessionInfo(
        certType: CertType,
    ): SessionInfo? = manager[certType]

    fun deleteKeyPair(
        certType: CertType,
    ) = manager.deleteKeyPair(certType)

    companion object {
        // lazy uses synchronized mode by default, so the initializer runs once, on first access.
        @JvmStatic
        val instance: CertApiClient by lazy(CertApiClientInitializer)
    }
}
