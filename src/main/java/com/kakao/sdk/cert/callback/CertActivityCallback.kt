/*
 * Acts as the callback of a cert sign call started from CertServiceHandlerActivity and turns its
 * result into the activity's answer.
 */
package com.kakao.sdk.cert.callback

import com.kakao.sdk.cert.CertServiceHandlerActivity
import com.kakao.sdk.cert.model.SignStatusInfo
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause
import com.kakao.sdk.common.model.KakaoSdkError

/**
 * Gives the sign status, or the error (as a KakaoSdkError: any other is the cause of an Unknown ClientError), back
 * through [activity]'s receiver and finishes the activity.
 */
internal class CertActivityCallback(private val activity: CertServiceHandlerActivity) : (SignStatusInfo?, Throwable?) -> Unit {
    override fun invoke(signStatusInfo: SignStatusInfo?, throwable: Throwable?) {
        if (throwable != null) {
            // A KakaoSdkError is sent as it is; any other throwable is wrapped as the cause.
            activity.sendException(throwable as? KakaoSdkError ?: ClientError(ClientErrorCause.Unknown).apply { initCause(throwable) })
        } else {
            CertServiceHandlerActivity.sendSignStatus(activity, signStatusInfo)
        }
        // Finishes the activity whether the answer was a status or an error.
        activity.finish()
    }
}
