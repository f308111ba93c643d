/*
 * Receives, on the main thread, the result of an activity started for an action that returns
 * nothing, and turns it into the callback's single error argument, with null meaning success.
 * create is the only way to build one, and it returns the receiver as a plain ResultReceiver for
 * the sender.
 */
package com.kakao.sdk.auth

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause
import com.kakao.sdk.common.util.SdkLog

/**
 * Hands an activity's result to a call that gives back no value, on the main thread: the callback gets null when
 * [successChecker] passes the result URI (key.url), else [errorTransform]'s error; a cancelled result gives the
 * error it carries (key.exception).
 */
class UnitResultReceiver private constructor(
    private val callback: (Throwable?) -> Unit,
    private val tag: String,
    private val errorTransform: (Uri) -> Throwable,
    private val successChecker: (Uri) -> Boolean
) : ResultReceiver(Handler(Looper.getMainLooper())) {

    /**
     * Every result is logged with tag first. For RESULT_OK with key.url, successChecker true gives
     * callback(null) and false gives errorTransform's error. A missing URL gives an IllegalState
     * error naming tag.
     */
    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        SdkLog.d("$tag: result $resultCode")
        if (resultCode == Activity.RESULT_OK) {
            @Suppress("DEPRECATION")
            val uri = resultData?.getParcelable<Uri>(KEY_URL)
                ?: return callback(ClientError(ClientErrorCause.IllegalState, "$tag: no result url"))
            callback(if (successChecker(uri)) null else errorTransform(uri))
        } else {
            @Suppress("DEPRECATION")
            callback(resultData?.getSerializable(KEY_EXCEPTION) as? Throwable ?: ClientError(ClientErrorCause.Cancelled))
        }
    }

    companion object {
        const val KEY_URL = "key.url"
        const val KEY_EXCEPTION = "key.exception"

        @JvmStatic
        fun create(
            callback: (Throwable?) -> Unit,
            tag: String,
            errorTransform: (Uri) -> Throwable,
            successChecker: (Uri) -> Boolean
        ): ResultReceiver = UnitResultReceiver(callback, tag, errorTransform, successChecker)
    }
}
