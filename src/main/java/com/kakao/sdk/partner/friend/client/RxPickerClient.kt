/*
 * Exposes the picker as RxJava extension functions on RxPickerClient. Each function builds a fresh
 * RxPickerManager and forwards its context and params with fixed flags. Nothing runs until the
 * returned Single is subscribed.
 */
package com.kakao.sdk.partner.friend.client

import android.content.Context
import com.kakao.sdk.friend.client.RxPickerClient
import com.kakao.sdk.partner.friend.model.SelectedChat
import com.kakao.sdk.partner.friend.model.SelectedUsers
import com.kakao.sdk.partner.friend.RxPickerManager
import com.kakao.sdk.partner.friend.model.PickerChatRequestParams
import com.kakao.sdk.partner.friend.model.PickerFriendRequestParams
import com.kakao.sdk.partner.friend.model.PickerTabRequestParams
import io.reactivex.rxjava3.core.Single

/**
 * RxJava 기반 유저, 채팅방 선택 확장 함수
 */
fun RxPickerClient.selectFriends(context: Context, params: PickerFriendRequestParams): Single<SelectedUsers> =
    RxPickerManager().startActivity(context, params)

/**
 * The positional true sets isSingle and leaves isPopup false, so one friend is picked in the
 * non-popup picker.
 */
fun RxPickerClient.selectFriend(context: Context, params: PickerFriendRequestParams): Single<SelectedUsers> =
    RxPickerManager().startActivity(context, params, true)

/**
 * The named argument skips isSingle, which stays false, so several friends are picked in the popup
 * picker.
 */
fun RxPickerClient.selectFriendsPopup(context: Context, params: PickerFriendRequestParams): Single<SelectedUsers> =
    RxPickerManager().startActivity(context, params, isPopup = true)

/**
 * Both flags are true, so one friend is picked in the popup picker.
 */
fun RxPickerClient.selectFriendPopup(context: Context, params: PickerFriendRequestParams): Single<SelectedUsers> =
    RxPickerManager().startActivity(context, params, true, true)

fun RxPickerClient.selectChat(context: Context, params: PickerChatRequestParams): Single<Pair<SelectedUsers, SelectedChat>> =
    RxPickerManager().startActivityForChat(context, params)

/**
 * The lone true fills isPopup, because startActivityForChat has no isSingle flag.
 */
fun RxPickerClient.selectChatPopup(context: Context, params: PickerChatRequestParams): Single<Pair<SelectedUsers, SelectedChat>> =
    RxPickerManager().startActivityForChat(context, params, true)

/**
 * Emits users and chats together, and either side of the pair may be null.
 */
fun RxPickerClient.select(context: Context, params: PickerTabRequestParams): Single<Pair<SelectedUsers, SelectedChat>> =
    RxPickerManager().startActivityForTab(context, params)

fun RxPickerClient.selectPopup(context: Context, params: PickerTabRequestParams): Single<Pair<SelectedUsers, SelectedChat>> =
    RxPickerManager().startActivityForTab(context, params, true)
