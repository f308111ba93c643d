/*
 * Base activity for a picker screen. It reads a bundle from the launching intent holding a result
 * receiver and a chat or friend picker parameter, then has subclasses style and orient the view
 * from that parameter. Setup failures and back-press cancellation reach the receiver as
 * RESULT_CANCELED with the error stored under KEY_EXCEPTION, then the activity finishes.
 */
package com.kakao.sdk.partner.friend.view

import android.app.Activity
import android.os.Bundle
import android.os.Parcelable
import android.os.ResultReceiver
import androidx.appcompat.app.AppCompatActivity
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause
import com.kakao.sdk.common.model.KakaoSdkError
import com.kakao.sdk.common.util.SdkLog
import com.kakao.sdk.partner.friend.Constants
import com.kakao.sdk.partner.friend.Repository
import com.kakao.sdk.partner.friend.util.LayoutUtils

abstract class PickerActivity : AppCompatActivity() {
    /**
     * Stays unset if the bundle is absent or the cast throws, which is why sendError checks
     * isInitialized.
     */
    private lateinit var resultReceiver: ResultReceiver

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            intent.extras?.getBundle(Constants.KEY_BUNDLE)?.let {
                resultReceiver = it.getParcelable<Parcelable>(Constants.KEY_RESULT_RECEIVER) as ResultReceiver
                val friendPickerParam = it.getParcelable<Parcelable>(Constants.KEY_FRIEND_PICKER_PARAM)
                val chatPickerParam = it.getParcelable<Parcelable>(Constants.KEY_CHAT_PICKER_PARAM)
                val isPopup = it.getBoolean(Constants.KEY_IS_POPUP)
                // The chat picker parameter takes precedence over the friend picker parameter
                val param = chatPickerParam ?: friendPickerParam!!
                setViewAppearance(isPopup, param)
                setViewOrientation(param)
                LayoutUtils.initialize(applicationContext, isPopup)
            }
        } catch (t: Throwable) {
            SdkLog.e(t)
            // The original throwable is kept as the cause of the Unknown error.
            ClientError(ClientErrorCause.Unknown).also { it.initCause(t) }.let { sendError(it) }
        }

        // On recreation the fragment manager restores fragments itself, so adding again would
        // duplicate them.
        if (savedInstanceState == null) {
            setFragment()
        }
    }

    abstract fun setViewAppearance(isPopup: Boolean, param: Parcelable)

    abstract fun setViewOrientation(param: Parcelable)

    abstract fun setFragment()

    override fun onBackPressed() {
        // With back-stack entries, back only pops a fragment; at zero it leaves the picker, so
        // cancellation is reported and repository data cleared.
        if (supportFragmentManager.backStackEntryCount == 0) {
            sendError(ClientError(ClientErrorCause.Cancelled, "cancelled.")).apply {
                Repository.clearData()
            }
        }
        super.onBackPressed()
    }

    private fun sendError(exception: KakaoSdkError) {
        // Without a receiver no result is sent, but the activity still finishes.
        if (this::resultReceiver.isInitialized) {
            resultReceiver.send(Activity.RESULT_CANCELED, Bundle().apply {
                putSerializable(Constants.KEY_EXCEPTION, exception)
            })
        }
        finish()
    }
}
