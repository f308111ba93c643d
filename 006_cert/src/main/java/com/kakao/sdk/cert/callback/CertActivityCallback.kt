package com.kakao.sdk.cert.callback

import com.kakao.sdk.cert.CertServiceHandlerActivity
import com.kakao.sdk.cert.model.SignStatusInfo

/**
 * Gives the sign status, or the error, back through [activity]'s receiver and finishes the activity.
 */
internal class CertActivityCallback(private val activity: CertServiceHandlerActivity) : (SignStatusInfo?, Throwable?) -> Unit {
    override fun invoke(signStatusInfo: SignStatusInfo?, throwable: Throwable?) {
        if (throwable != null) {
            activity.sendException(throwable)
        } else {
            CertServiceHandlerActivity.sendSignStatus(activity, signStatusInfo)
        }
        activity.finish()
    }
}
