/*
 * Adapts the callback-based PickerClient picker calls into RxJava Single values. Each method wraps
 * one PickerClient call in Single.create, and that call's callback settles the Single: an error
 * becomes onError, otherwise the result is emitted. The Boolean flags only choose which
 * PickerClient method runs, and no state is kept between calls.
 */
package com.kakao.sdk.partner.friend

import android.content.Context
import com.kakao.sdk.partner.friend.client.PickerClient
import com.kakao.sdk.partner.friend.model.PickerChatRequestParams
import com.kakao.sdk.partner.friend.model.PickerFriendRequestParams
import com.kakao.sdk.partner.friend.model.PickerTabRequestParams
import com.kakao.sdk.partner.friend.model.SelectedChat
import com.kakao.sdk.partner.friend.model.SelectedUsers
import io.reactivex.Single

/**
 * Rx manager for friend picker.
 *
 * Wraps the callback based PickerClient APIs in Single observables.
 */

class RxFriendPickerManager {

    /**
     * Friend picker activity.
     */
    internal fun startActivity(context: Context, param: PickerFriendRequestParams, isSingle: Boolean = false, isPopup: Boolean = false): Single<SelectedUsers> {
        // Single.create is lazy, so the picker opens only on subscription, and each new
        // subscription starts a fresh PickerClient call.
        return Single.create { emitter ->
            val callback = { users: SelectedUsers?, error: Throwable? ->
                when {
                    // The error is checked first, so a non-null error wins even if users are also
                    // supplied.
                    error != null -> emitter.onError(error)
                    users != null -> emitter.onSuccess(users)
                }
            }
            // The two flags pick one of four calls: isSingle true and isPopup false calls
            // selectFriend, while isSingle false and isPopup true calls selectFriendsPopup.
            if (isSingle) {
                if (isPopup) PickerClient.getInstance().selectFriendPopup(context, param, callback)
                else PickerClient.getInstance().selectFriend(context, param, callback)
            } else {
                if (isPopup) PickerClient.getInstance().selectFriendsPopup(context, param, callback)
                else PickerClient.getInstance().selectFriends(context, param, callback)
            }
        }
    }

    /**
     * Chat picker activity.
     */
    internal fun startActivityForChat(context: Context, param: PickerChatRequestParams, isPopup: Boolean = false): Single<Pair<SelectedUsers?, SelectedChat?>> {
        return Single.create { emitter ->
            val callback = { users: SelectedUsers?, chats: SelectedChat?, error: Throwable? ->
                when {
                    // Any callback without an error is a success, so either side of the emitted
                    // Pair may be null.
                    error != null -> emitter.onError(error)
                    else -> emitter.onSuccess(Pair(users, chats))
                }
            }
            if (isPopup) PickerClient.getInstance().selectChatPopup(context, param, callback)
            else PickerClient.getInstance().selectChat(context, param, callback)
        }
    }

    /**
     * Friend & Chat picker activity.
     */
    internal fun startActivityForTab(context: Context, param: PickerTabRequestParams, isPopup: Boolean = false): Single<Pair<SelectedUsers?, SelectedChat?>> {
        return Single.create { emitter ->
            val callback = { users: SelectedUsers?, chats: SelectedChat?, error: Throwable? ->
                when {
                    error != null -> emitter.onError(error)
                    else -> emitter.onSuccess(Pair(users, chats))
                }
            }
            // isPopup picks selectPopup instead of select, and both get the same callback.
            if (isPopup) PickerClient.getInstance().selectPopup(context, param, callback)
            else PickerClient.getInstance().select(context, param, callback)
        }
    }

}
