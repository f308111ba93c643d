/*
 * Turns the results sent by CertServiceHandlerActivity back into a callback, delivered through the
 * given handler. RESULT_OK carries a SignStatusInfo under key.sign_status_info, and
 * RESULT_CANCELED carries the exception under key.exception.
 */
package com.kakao.sdk.cert.callback

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import androidx.core.os.BundleCompat
import com.kakao.sdk.cert.model.SignStatusInfo
import com.kakao.sdk.common.model.KakaoSdkError

internal class SignResultReceiver(private val callback: (SignStatusInfo?, KakaoSdkError?) -> Unit, handler: Handler)
    : ResultReceiver(handler) {

    public override fun onReceiveResult(resultCode: Int, resultData: Bundle) {
        // Any other result code calls no callback.
        when (resultCode) {
            Activity.RESULT_OK -> {
                val signStatusInfo = BundleCompat.getParcelable(resultData, "key.sign_status_info", SignStatusInfo::class.java)
                callback(signStatusInfo, null)
            }
            Activity.RESULT_CANCELED -> {
                // A throwable that is not a KakaoSdkError arrives here as a null error.
                @Suppress("DEPRECATION") val error = resultData.getSerializable("key.exception") as? KakaoSdkError
                callback(null, error)
            }
        }
    }
}
