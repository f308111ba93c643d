/*
 * Opens KakaoTalk to sign the transaction given in the launch extras, then reports the outcome
 * through the ResultReceiver that the caller packed inside a nested bundle. onCreate reads the
 * receiver, the tx_id and an optional target_app_key, then fires the deep link. onPause sets a
 * flag so that the next onResume, when the user comes back, asks the server for the sign status. A
 * status is sent as RESULT_OK, and any error is sent as RESULT_CANCELED with the throwable
 * serialized under "key.exception". The activity finishes after either outcome.
 */
package com.kakao.sdk.cert

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.ResultReceiver
import com.kakao.sdk.cert.api.CertManager
import com.kakao.sdk.cert.api.SignStatusCallback
import com.kakao.sdk.common.KakaoSdk
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause
import com.kakao.sdk.common.util.SdkLog

internal class CertServiceHandlerActivity : Activity() {
    /**
     * Set from the nested bundle in onCreate; because it is lateinit, every send first checks that
     * it was initialized.
     */
    private lateinit var resultReceiver: ResultReceiver
    private lateinit var txId: String
    private var targetAppKey: String? = null
    /**
     * Lazy so CertManager, with its Retrofit setup, is only built when onResume actually checks
     * the status.
     */
    private val certManagerLazy = lazy { CertManager.instance }
    /**
     * False on the first onResume after onCreate, so the status request only runs after the
     * activity has been covered (for example by KakaoTalk) and then shown again.
     */
    private var paused = false

    @SuppressLint("UnsafeIntentLaunch")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            val extras = intent.extras ?: throw IllegalArgumentException("no extras.")
            val bundle = extras.getBundle(KEY_BUNDLE) ?: return
            // On API 33 and above the typed getParcelable is used, and a null result throws so the
            // catch below handles it.
            resultReceiver = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable(KEY_RESULT_RECEIVER, ResultReceiver::class.java) ?: throw IllegalStateException()
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<ResultReceiver>(KEY_RESULT_RECEIVER) as ResultReceiver
            }
            txId = extras.getString("tx_id") ?: throw IllegalStateException("txId is not passed")
            targetAppKey = extras.getString("target_app_key")
            // The txId is embedded in the KakaoTalk sign deep link; the same txId is reused later
            // for the status query.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("kakaotalk://me/cert/sign?tx_id=$txId")))
            SdkLog.d("open kakaotalk for sign")
        } catch (tr: Throwable) {
            SdkLog.e(tr)
            // Any failure here, including a missing receiver or txId, is reported as
            // ClientErrorCause.Unknown with the original throwable as its cause, and the activity closes.
            sendException(ClientError(ClientErrorCause.Unknown).also { it.initCause(tr) })
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        if (paused) {
            val certManager = certManagerLazy.value
            certManager.certApi.getSignStatus(
                "KakaoAK ${KakaoSdk.appKey}",
                targetAppKey?.let { "KakaoAK $it" },
                txId
            )
                .enqueue(SignStatusCallback { signStatusInfo, tr ->
                    when {
                        // Network or server failures go back as RESULT_CANCELED.
                        tr != null -> sendException(tr)
                        // The success payload is sent under KEY_SIGN_STATUS_INFO only if the
                        // receiver was read in onCreate.
                        signStatusInfo != null && ::resultReceiver.isInitialized ->
                            resultReceiver.send(Activity.RESULT_OK, Bundle().apply {
                                putParcelable(KEY_SIGN_STATUS_INFO, signStatusInfo)
                            })
                    }
                    // Runs on every callback outcome, so the activity closes once the status check
                    // answers.
                    finish()
                })
        }
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    private fun sendException(exception: Throwable) {
        // The receiver is missing when onCreate failed before reading it
        if (::resultReceiver.isInitialized) {
            resultReceiver.send(Activity.RESULT_CANCELED, Bundle().apply {
                putSerializable("key.exception", exception)
            })
        }
    }

    private companion object {
        const val KEY_BUNDLE = "key.bundle"
        const val KEY_RESULT_RECEIVER = "key.result.receiver"
        const val KEY_SIGN_STATUS_INFO = "key.sign_status_info"
    }
}
