package com.kakao.sdk.partner.friend.client

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.kakao.sdk.friend.client.PickerClient
import com.kakao.sdk.partner.friend.Constants
import com.kakao.sdk.partner.friend.FriendPicker
import com.kakao.sdk.partner.friend.Repository
import com.kakao.sdk.partner.friend.model.PickerFriendRequestParams
import com.kakao.sdk.partner.friend.model.SelectedUsers
import com.kakao.sdk.partner.friend.view.FriendPickerActivity
import com.kakao.sdk.partner.friend.view.FriendPopupPickerActivity

/**
 * Picks one friend, full screen. The callback gets the friend, or the error (the cancel error on back).
 */
fun PickerClient.selectFriend(context: Context, params: PickerFriendRequestParams, callback: (selectedUsers: SelectedUsers?, error: Throwable?) -> Unit) =
    startFriendPicker(context, params, true, false, callback)

/**
 * Picks friends (from minPickableCount to maxPickableCount), full screen.
 */
fun PickerClient.selectFriends(context: Context, params: PickerFriendRequestParams, callback: (selectedUsers: SelectedUsers?, error: Throwable?) -> Unit) =
    startFriendPicker(context, params, false, false, callback)

/**
 * Picks one friend, in a popup.
 */
fun PickerClient.selectFriendPopup(context: Context, params: PickerFriendRequestParams, callback: (selectedUsers: SelectedUsers?, error: Throwable?) -> Unit) =
    startFriendPicker(context, params, true, true, callback)

/**
 * Picks friends, in a popup.
 */
fun PickerClient.selectFriendsPopup(context: Context, params: PickerFriendRequestParams, callback: (selectedUsers: SelectedUsers?, error: Throwable?) -> Unit) =
    startFriendPicker(context, params, false, true, callback)

/**
 * Loads the friends, then opens the picker; a load error goes straight to the callback.
 */
private fun startFriendPicker(
    context: Context,
    params: PickerFriendRequestParams,
    isSingle: Boolean,
    isPopup: Boolean,
    callback: (SelectedUsers?, Throwable?) -> Unit
) {
    Repository.loadFriendsData(
        params.pickerFriendOrder,
        params.pickerFriendType ?: Constants.DEFAULT_PICKER_FRIEND_TYPE,
        params.pickerFriendFilter ?: Constants.DEFAULT_PICKER_FRIEND_FILTER,
        params.countryCodes
    ) { e ->
        if (e != null) {
            callback(null, e)
        } else {
            startPicker(context, if (isPopup) FriendPopupPickerActivity::class.java else FriendPickerActivity::class.java, Bundle().apply {
                putBoolean(Constants.KEY_IS_SINGLE, isSingle)
                putBoolean(Constants.KEY_IS_POPUP, isPopup)
                putParcelable(Constants.KEY_RESULT_RECEIVER, FriendPicker(isSingle, isPopup).resultReceiver(callback))
                putParcelable(Constants.KEY_FRIEND_PICKER_PARAM, params)
            })
        }
    }
}

/**
 * Starts [activity] with [bundle]; a new task, so that any context can start it.
 */
private fun startPicker(context: Context, activity: Class<*>, bundle: Bundle) {
    context.startActivity(Intent(context, activity).putExtra(Constants.KEY_BUNDLE, bundle).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
