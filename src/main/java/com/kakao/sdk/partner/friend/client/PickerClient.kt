/*
 * Opens the friend, chat or tab picker screens. Each public call first has Repository load what
 * the screen shows. It then starts the chosen activity in a new task with a Bundle of flags, the
 * caller's params and a ResultReceiver, and the screen later sends its outcome to that receiver,
 * which maps it to the callback. A load error skips the screen and calls back at once. The tab
 * picker loads friends, then chats, and clears Repository's data if the chat load fails.
 */
package com.kakao.sdk.partner.friend.client

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.ResultReceiver
import com.kakao.sdk.friend.client.PickerClient
import com.kakao.sdk.partner.friend.Constants
import com.kakao.sdk.partner.friend.FriendPicker
import com.kakao.sdk.partner.friend.Repository
import com.kakao.sdk.partner.friend.model.PickerChatRequestParams
import com.kakao.sdk.partner.friend.model.PickerFriendRequestParams
import com.kakao.sdk.partner.friend.model.PickerTabRequestParams
import com.kakao.sdk.partner.friend.model.SelectedChat
import com.kakao.sdk.partner.friend.model.SelectedUsers
import com.kakao.sdk.partner.friend.view.ChatPickerActivity
import com.kakao.sdk.partner.friend.view.ChatPopupPickerActivity
import com.kakao.sdk.partner.friend.view.FriendPickerActivity
import com.kakao.sdk.partner.friend.view.FriendPopupPickerActivity
import com.kakao.sdk.partner.friend.view.TabPickerActivity
import com.kakao.sdk.partner.friend.view.TabPopupPickerActivity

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
    // Nothing starts until the load finishes, and the Bundle carries no friend list, only flags,
    // params and the receiver.
    loadFriends(params) { e ->
        if (e != null) {
            callback(null, e)
        } else {
            // The popup flag picks the activity class and is also put in the Bundle, so the screen
            // knows which mode it runs in.
            startPicker(context, if (isPopup) FriendPopupPickerActivity::class.java else FriendPickerActivity::class.java, Bundle().apply {
                putBoolean(Constants.KEY_IS_SINGLE, isSingle)
                putBoolean(Constants.KEY_IS_POPUP, isPopup)
                // A new FriendPicker builds the receiver that turns the screen's result code and
                // data into the callback's users or error.
                putParcelable(Constants.KEY_RESULT_RECEIVER, FriendPicker().resultReceiver(callback))
                putParcelable(Constants.KEY_FRIEND_PICKER_PARAM, params)
            })
        }
    }
}

/**
 * Loads the friends the [params] ask for, once until the picker's data is cleared.
 */
private fun loadFriends(params: PickerFriendRequestParams, callback: (Throwable?) -> Unit) =
    Repository.loadFriendsData(
        params.pickerFriendOrder,
        params.pickerFriendType ?: Constants.DEFAULT_PICKER_FRIEND_TYPE,
        params.pickerFriendFilter ?: Constants.DEFAULT_PICKER_FRIEND_FILTER,
        params.countryCodes,
        callback
    )

/**
 * Starts [activity] with [bundle]; a new task, so that any context can start it.
 */
private fun startPicker(context: Context, activity: Class<*>, bundle: Bundle) {
    // Every value sits inside one nested Bundle under KEY_BUNDLE, so the started activity must
    // unpack that extra first.
    context.startActivity(Intent(context, activity).putExtra(Constants.KEY_BUNDLE, bundle).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/**
 * Picks a chat (and, where the params ask, members of it), full screen. The callback gets the members picked and the
 * chat, or the error.
 */
fun PickerClient.selectChat(context: Context, params: PickerChatRequestParams, callback: (selectedUsers: SelectedUsers?, selectedChat: SelectedChat?, error: Throwable?) -> Unit) =
    startChatPicker(context, params, false, callback)

/**
 * Picks a chat (and, where the params ask, members of it), in a popup.
 */
fun PickerClient.selectChatPopup(context: Context, params: PickerChatRequestParams, callback: (selectedUsers: SelectedUsers?, selectedChat: SelectedChat?, error: Throwable?) -> Unit) =
    startChatPicker(context, params, true, callback)

/**
 * Picks friends or a chat in the tab picker, full screen. The callback gets what the tab shown at done picked.
 */
fun PickerClient.select(context: Context, params: PickerTabRequestParams, callback: (selectedUsers: SelectedUsers?, selectedChat: SelectedChat?, error: Throwable?) -> Unit) =
    startTabPicker(context, params, false, callback)

/**
 * Picks friends or a chat in the tab picker, in a popup.
 */
fun PickerClient.selectPopup(context: Context, params: PickerTabRequestParams, callback: (selectedUsers: SelectedUsers?, selectedChat: SelectedChat?, error: Throwable?) -> Unit) =
    startTabPicker(context, params, true, callback)

/**
 * Loads the chats that params.chatFilters selects, then opens the full-screen or popup chat
 * picker. A load error reaches the callback with both results null, and nothing opens. Unlike the
 * friend path, no single-pick flag is put.
 */
private fun startChatPicker(context: Context, params: PickerChatRequestParams, isPopup: Boolean, callback: (SelectedUsers?, SelectedChat?, Throwable?) -> Unit) {
    Repository.loadChatsData(params.chatFilters) { e ->
        if (e != null) {
            callback(null, null, e)
        } else {
            startPicker(context, if (isPopup) ChatPopupPickerActivity::class.java else ChatPickerActivity::class.java, Bundle().apply {
                putBoolean(Constants.KEY_IS_POPUP, isPopup)
                putParcelable(Constants.KEY_RESULT_RECEIVER, chatResultReceiver(callback))
                putParcelable(Constants.KEY_CHAT_PICKER_PARAM, params)
            })
        }
    }
}

/**
 * Loads the friends, then the chats, then opens the tab picker.
 */
private fun startTabPicker(context: Context, params: PickerTabRequestParams, isPopup: Boolean, callback: (SelectedUsers?, SelectedChat?, Throwable?) -> Unit) {
    val friendParams = params.friendParams
    loadFriends(friendParams) { friendsError ->
        if (friendsError != null) {
            callback(null, null, friendsError)
            // Ends the lambda here, so after a friend error the chats are never requested.
            return@loadFriends
        }
        // Chats are requested only after the friends load, so the two loads never overlap.
        Repository.loadChatsData(params.chatParams.chatFilters) { e ->
            if (e != null) {
                // The friends loaded just before are dropped, so the next call loads them again
                // rather than reusing data from a picker that never opened.
                Repository.clearData()
                callback(null, null, e)
            } else {
                startPicker(context, if (isPopup) TabPopupPickerActivity::class.java else TabPickerActivity::class.java, Bundle().apply {
                    putBoolean(Constants.KEY_IS_POPUP, isPopup)
                    putBoolean(Constants.KEY_IS_TAB, true)
                    putString(Constants.KEY_TAB_TITLE, params.title)
                    // Tab results use the chat receiver too, so whichever tab answers, the
                    // callback gets a chat only if the result Bundle holds KEY_SELECTED_CHAT.
                    putParcelable(Constants.KEY_RESULT_RECEIVER, chatResultReceiver(callback))
                    putParcelable(Constants.KEY_FRIEND_PICKER_PARAM, friendParams)
                    putParcelable(Constants.KEY_CHAT_PICKER_PARAM, params.chatParams)
                })
            }
        }
    }
}

/**
 * Maps the chat and tab pickers' answer to the callback: the chat picked, and the friends picked or the error as the
 * friend picker's receiver maps them.
 */
private fun chatResultReceiver(callback: (SelectedUsers?, SelectedChat?, Throwable?) -> Unit) =
    object : ResultReceiver(null) {
        // Made with a null Handler, so this runs on the thread that sends the result, or on a
        // binder thread when the result is sent from another process.
        override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
            // Read first, since FriendPicker's receiver passes on only users and errors. Null
            // resultData or a missing key gives a null chat.
            val chat = resultData?.getParcelable<SelectedChat>(Constants.KEY_SELECTED_CHAT)
            // Hands the same code and data to a throwaway FriendPicker receiver, so the
            // users-and-error mapping lives in one place. The chat is added back in the lambda.
            FriendPicker().resultReceiver { users, e -> callback(users, chat, e) }.send(resultCode, resultData)
        }
    }
