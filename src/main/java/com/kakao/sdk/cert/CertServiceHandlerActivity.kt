/*
 * Hands a signing request to KakaoTalk and reports the outcome. onCreate reads a ResultReceiver, a
 * tx_id and an optional target app key from the launch intent extras, then opens a kakaotalk sign
 * deep link for that transaction. When the user comes back, onPause has already set paused, so
 * onResume asks CertManager for the sign status and passes a CertActivityCallback that wraps this
 * activity. Results leave only through resultReceiver: sendSignStatus sends RESULT_OK with the
 * status parcelable, and sendException sends RESULT_CANCELED with the throwable.
 * SignResultReceiver reads these same bundle keys.
 */
package com.kakao.sdk.cert

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.os.ResultReceiver
import androidx.core.os.BundleCompat
import com.kakao.sdk.cert.callback.CertActivityCallback
import com.kakao.sdk.cert.callback.CertManager
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause
import com.kakao.sdk.common.util.SdkLog

/**
 * 카카오톡 서명 화면을 열고, 다시 돌아오면 서명 상태를 조회해 resultReceiver 로 결과를 전달한다.
 */
internal class CertServiceHandlerActivity : Activity() {
    private var resultReceiver: ResultReceiver? = null
    /**
     * Set by the first onPause. The first onResume, which runs right after onCreate, therefore
     * sends no status request.
     */
    private var paused = false
    private val certManager by lazy { CertManager.instanceLazy.value }
    private var targetAppKey: String? = null

    private lateinit var txId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // The receiver and tx_id are both required, and a missing one throws into the catch
            // below. If the receiver itself is missing, sendException has nowhere to send.
            intent.extras?.let { extras ->
                extras.getBundle("key.bundle")?.let { bundle ->
                    resultReceiver = BundleCompat.getParcelable(bundle, "key.result.receiver", ResultReceiver::class.java)
                        ?: throw IllegalStateException()
                    txId = extras.getString("tx_id")
                        ?: throw IllegalStateException("txId is not passed")
                    targetAppKey = extras.getString("target_app_key")

                    val intent = Intent(Intent.ACTION_VIEW,
                        Uri.parse("kakaotalk://me/cert/sign?tx_id=${txId}"))
                    startActivity(intent)
                    SdkLog.d("open kakaotalk for sign")
                }
            }
            if (intent.extras == null) throw IllegalArgumentException("no extras.")
        }
        catch (e: Throwable) {
            SdkLog.e(e)
            // The original throwable is kept as the cause. The receiver gets RESULT_CANCELED with
            // an Unknown ClientError, and the activity closes.
            sendException(ClientError(ClientErrorCause.Unknown).apply { initCause(e) })
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        if (paused) {
            // request sign status
            certManager.checkSignStatus(txId, targetAppKey, CertActivityCallback(this))
        }
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    companion object {
        var resultCode = 0
        /**
         * Does nothing when the activity holds no receiver. A null signStatusInfo is still sent as
         * RESULT_OK.
         */
        fun sendSignStatus(activity: CertServiceHandlerActivity, signStatusInfo: Parcelable?) {
            activity.resultReceiver?.let {
                it.send(Activity.RESULT_OK, Bundle().apply {
                    putParcelable("key.sign_status_info", signStatusInfo)
                })
            }
        }
    }

    internal fun sendException(throwable: Throwable) {
        resultReceiver?.let {
            it.send(Activity.RESULT_CANCELED, Bundle().apply {
                putSerializable("key.exception", throwable)
            })
        }
    }
}
