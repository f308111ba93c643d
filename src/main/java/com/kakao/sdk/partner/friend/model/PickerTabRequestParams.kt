package com.kakao.sdk.partner.friend.model

/**
 * The tab picker's settings: its title, and the friends tab's and the chats tab's settings.
 */
data class PickerTabRequestParams(
    val title: String? = null,
    val friendParams: PickerFriendRequestParams = PickerFriendRequestParams(),
    val chatParams: PickerChatRequestParams = PickerChatRequestParams(),
)
