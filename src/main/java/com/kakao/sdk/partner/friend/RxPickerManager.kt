/*
 * Turns the callback-based friend and chat pickers of PickerClient into RxJava Singles. Each
 * method wraps one call in Single.create, so the picker is launched only when the Single is
 * subscribed, and again on each further subscription. Boolean flags choose which PickerClient call
 * runs. A throwable from the callback becomes onError, and a result becomes onSuccess. The class
 * holds no fields, so any instance behaves the same.
 */
package com.kakao.sdk.partner.friend

import android.content.Context
import com.kakao.sdk.friend.client.PickerClient
import com.kakao.sdk.partner.friend.model.SelectedChat
import com.kakao.sdk.partner.friend.model.SelectedUsers
import com.kakao.sdk.partner.friend.client.select
import com.kakao.sdk.partner.friend.client.selectChat
import com.kakao.sdk.partner.friend.client.selectChatPopup
import com.kakao.sdk.partner.friend.client.selectFriend
import com.kakao.sdk.partner.friend.client.selectFriendPopup
import com.kakao.sdk.partner.friend.client.selectFriends
import com.kakao.sdk.partner.friend.client.selectFriendsPopup
import com.kakao.sdk.partner.friend.client.selectPopup
import com.kakao.sdk.partner.friend.model.PickerChatRequestParams
import com.kakao.sdk.partner.friend.model.PickerFriendRequestParams
import com.kakao.sdk.partner.friend.model.PickerTabRequestParams
import io.reactivex.rxjava3.core.Single

/**
 * Rx 기반 친구, 채팅방 선택 UI 호출을 위한 내부 전용 Manager
 */
internal class RxPickerManager {
    /**
     * Two flags, both false by default, pick one of four friend calls: isSingle chooses the
     * one-friend variant and isPopup the popup variant. For example, (true, false) runs
     * selectFriend and (false, true) runs selectFriendsPopup.
     */
    fun startActivity(context: Context, param: PickerFriendRequestParams, isSingle: Boolean = false, isPopup: Boolean = false): Single<SelectedUsers> =
        Single.create {
            when {
                isSingle -> when {
                    // A throwable wins over any selection. When both the selection and the
                    // throwable are null, neither onSuccess nor onError is called, so the Single
                    // stays pending.
                    isPopup -> PickerClient.instance.selectFriendPopup(context, param) { selection, throwable ->
                        if (throwable != null)
                            it.onError(throwable)
                        else
                            selection?.let { users -> it.onSuccess(users) }
                    }
                    else -> PickerClient.instance.selectFriend(context, param) { selection, throwable ->
                        if (throwable != null)
                            it.onError(throwable)
                        else
                            selection?.let { users -> it.onSuccess(users) }
                    }
                }
                else -> when {
                    // These are the multi-select branches, reached when isSingle is false, which
                    // is the default. With no flags set at all, selectFriends runs.
                    isPopup -> PickerClient.instance.selectFriendsPopup(context, param) { selection, throwable ->
                        if (throwable != null)
                            it.onError(throwable)
                        else
                            selection?.let { users -> it.onSuccess(users) }
                    }
                   else -> PickerClient.instance.selectFriends(context, param) { selection, throwable ->
                       if (throwable != null)
                           it.onError(throwable)
                       else
                           selection?.let { users -> it.onSuccess(users) }
                   }
                }
            }

        }

    // users and chats may be null here; they are passed on unchanged
    @Suppress("UNCHECKED_CAST")
    fun startActivityForChat(context: Context, param: PickerChatRequestParams, isPopup: Boolean = false): Single<Pair<SelectedUsers, SelectedChat>> =
        Single.create {
            // Only isPopup chooses the call.
            when {
                isPopup -> {
                    // The cast to non-null types is unchecked because of type erasure, so it never
                    // fails at runtime and a null users or chats reaches the subscriber as is.
                    // Unlike the friend picker, this path signals success even when both values
                    // are null.
                    PickerClient.instance.selectChatPopup(context, param) { users, chats, throwable ->
                        if (throwable != null)
                            it.onError(throwable)
                        else
                            it.onSuccess(Pair(users, chats) as Pair<SelectedUsers, SelectedChat>)
                    }
                }
                else -> PickerClient.instance.selectChat(context, param) { users, chats, throwable ->
                    if (throwable != null)
                        it.onError(throwable)
                    else
                        it.onSuccess(Pair(users, chats) as Pair<SelectedUsers, SelectedChat>)
                }
            }
        }


    // users and chats may be null here; they are passed on unchanged
    @Suppress("UNCHECKED_CAST")
    fun startActivityForTab(context: Context, param: PickerTabRequestParams, isPopup: Boolean = false): Single<Pair<SelectedUsers, SelectedChat>> =
        Single.create {
            // Mirrors startActivityForChat but takes PickerTabRequestParams and calls select or
            // selectPopup. The result pair is built and cast the same way, so the same nullability
            // holds.
            when {
                isPopup -> {
                    PickerClient.instance.selectPopup(context, param) { users, chats, throwable ->
                        if (throwable != null)
                            it.onError(throwable)
                        else
                            it.onSuccess(Pair(users, chats) as Pair<SelectedUsers, SelectedChat>)
                    }
                }
                else -> PickerClient.instance.select(context, param) { users, chats, throwable ->
                    if (throwable != null)
                        it.onError(throwable)
                    else
                        it.onSuccess(Pair(users, chats) as Pair<SelectedUsers, SelectedChat>)
                }
            }
        }
}
