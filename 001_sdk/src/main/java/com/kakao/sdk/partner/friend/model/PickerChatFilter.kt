package com.kakao.sdk.partner.friend.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Which chats the chat picker lists: the regular ones or the open ones.
 */
@Serializable
enum class PickerChatFilter {
    @SerialName("regular") REGULAR,
    @SerialName("open") OPEN,
}
