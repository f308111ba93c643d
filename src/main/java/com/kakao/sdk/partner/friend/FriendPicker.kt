/*
 * Opens a friend-picker screen and hands the user's selection or an error back to a callback.
 * startActivity first checks multi-picker pick counts, then asks Repository to load friend data,
 * then starts either the popup or the full-screen picker activity. It passes a bundle with the
 * single and popup flags, the converted picker settings and a ResultReceiver. That receiver runs
 * on the main looper, turns the activity's result code into SelectedUsers or an error, and clears
 * Repository data afterwards. Failed parameter checks are reported through the same receiver, so
 * they reach the callback the same way activity results do.
 */
package com.kakao.sdk.partner.friend

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.os.ResultReceiver

import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause
import com.kakao.sdk.common.model.KakaoSdkError
import com.kakao.sdk.common.util.SdkLog
import com.kakao.sdk.partner.friend.model.DisableSelectReason
import com.kakao.sdk.partner.friend.model.PickerFriendRequestParams
import com.kakao.sdk.partner.friend.model.PickerOrientation
import com.kakao.sdk.partner.friend.model.RequestMultiPickerParams
import com.kakao.sdk.partner.friend.model.RequestPickerParams
import com.kakao.sdk.partner.friend.model.SelectedUser
import com.kakao.sdk.partner.friend.model.SelectedUsers
import com.kakao.sdk.partner.friend.view.FriendPickerActivity
import com.kakao.sdk.partner.friend.view.FriendPopupPickerActivity

class FriendPicker constructor(private val isSingle: Boolean = false, private val isPopup: Boolean = false) {

    fun startActivity(context: Context, param: Parcelable, callback: (SelectedUsers?, Throwable?) -> Unit) {
        // When the pick counts are invalid, the error has already gone to the callback, so no data
        // is loaded and no screen opens.
        if (!isParameterCorrect(param, callback)) return
        param as RequestPickerParams
        // The screen opens only after the load reports no error; a load error goes straight to the
        // callback without passing through a receiver.
        Repository.loadFriendsData(null, param.pickerPickerFriendType, Constants.DEFAULT_PICKER_FRIEND_FILTER, param.countryCodes) { e ->
            if (e != null) {
                callback(null, e)
            } else {
                // The isPopup flag picks the activity class here and is also written into the
                // bundle for the screen to read.
                val activity = if (isPopup) FriendPopupPickerActivity::class.java else FriendPickerActivity::class.java
                val intent =
                    Intent(context, activity).putExtra(
                        Constants.KEY_BUNDLE,
                        Bundle().apply {
                            putBoolean(Constants.KEY_IS_SINGLE, isSingle)
                            putBoolean(Constants.KEY_IS_POPUP, isPopup)
                            // The receiver is Parcelable, so the picker activity can send its
                            // result back to this callback through the intent extras.
                            putParcelable(Constants.KEY_RESULT_RECEIVER, resultReceiver(callback))
                            putParcelable(Constants.KEY_FRIEND_PICKER_PARAM, param.toPickerFriendRequestParams())
                        }
                    ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }
    }

    /**
     * Each call wraps the given callback in a new receiver; the main-looper Handler makes
     * onReceiveResult, and so the callback, run on the main thread.
     */
    internal fun resultReceiver(callback: (SelectedUsers?, Throwable?) -> Unit): ResultReceiver = object : ResultReceiver(Handler(Looper.getMainLooper())) {
        override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
            SdkLog.d("***** Friend Picker RESULT: $resultData")
            when (resultCode) {
                Activity.RESULT_OK -> {
                    val selectedFriendsArr = resultData?.getParcelableArrayList<SelectedUser>(Constants.KEY_SELECTED_FRIENDS)
                    // With a list of 3 SelectedUser and a stored total count of 3, the result is
                    // SelectedUsers(3, list); without the list, the callback gets (null, null).
                    val selectedUsers = if (selectedFriendsArr != null) SelectedUsers(resultData.getInt(Constants.KEY_SELECTED_TOTAL_COUNT), selectedFriendsArr) else null
                    callback(selectedUsers, null)
                }

                Activity.RESULT_CANCELED -> {
                    // On cancel, a KakaoSdkError is expected under KEY_EXCEPTION, whether sent by
                    // the activity or by isParameterCorrect.
                    val e = resultData?.getSerializable(Constants.KEY_EXCEPTION) as KakaoSdkError
                    callback(null, e)
                }

                else ->  {
                    val e = IllegalArgumentException("Unknown resultCode")
                    callback(null, e)
                }
            }
            // This runs after every result code, once the callback has returned, so the loaded
            // friend data is dropped each time.
            Repository.clearData()
        }
    }

    private fun isParameterCorrect(param: Parcelable, callback: (SelectedUsers?, Throwable?) -> Unit): Boolean {
        // 멀티 피커 파라미터 체크 로직.
        when (param) {
            is RequestMultiPickerParams -> {
                // The rules are checked in order and only the first failure is reported; for
                // example, min 5 with max 3 passes both limit checks and fails the third rule.
                val exception = when {
                    param.minPickableCount!! < Constants.MULTI_PICKER_MIN_PICKABLE_COUNT ->
                        ClientError(ClientErrorCause.BadParameter, "Parameter minPickableCount must be greater than 1.")

                    param.maxPickableCount!! > Constants.MULTI_PICKER_MAX_PICKABLE_COUNT ->
                        ClientError(ClientErrorCause.BadParameter, "Parameter maxPickableCount must be 100 or less.")

                    param.minPickableCount!! > param.maxPickableCount!! ->
                        ClientError(ClientErrorCause.BadParameter, "Parameter maxPickableCount is greater than or equal to parameter minPickableCount")

                    else -> null
                }
                if (exception != null) {
                    // Sending through the receiver delivers the error on the main thread and also
                    // triggers Repository.clearData.
                    resultReceiver(callback).send(Activity.RESULT_CANCELED, Bundle().apply { putSerializable(Constants.KEY_EXCEPTION, exception) })
                    return false
                }
            }
        }
        // Parameters of any type other than RequestMultiPickerParams pass without checks.
        return true
    }
}

/**
 * The settings the picker screens read, from the callback API's parameters.
 */
private fun RequestPickerParams.toPickerFriendRequestParams() = PickerFriendRequestParams(
    title = title,
    viewAppearance = viewAppearance,
    orientation = if (enableLandScape == false) PickerOrientation.PORTRAIT else PickerOrientation.AUTO,
    enableSearch = enableSearch,
    enableIndex = enableIndex,
    searchPlaceHolder = searchPlaceHolder,
    showMyProfile = showMyProfile,
    showFavorite = showFavorite,
    showPickedFriend = (this as? RequestMultiPickerParams)?.showPickedFriend,
    maxPickableCount = (this as? RequestMultiPickerParams)?.maxPickableCount,
    minPickableCount = (this as? RequestMultiPickerParams)?.minPickableCount,
    pickerFriendType = pickerPickerFriendType,
    usingOsFilter = usingOsFilter,
    countryCodes = countryCodes,
    disableSelectReasons = if (dimBlockedUser == true) listOf(DisableSelectReason.MSG_BLOCKED) else null,
)
