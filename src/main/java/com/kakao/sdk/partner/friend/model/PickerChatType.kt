/*
 * The serial names are the wire strings; only OPEN_MULTI makes a chat row show the open-chat
 * marker.
 */
package com.kakao.sdk.partner.friend.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The kind of a chat.
 */
@Serializable
enum class PickerChatType {
    @SerialName("MultiChat") MULTI,
    @SerialName("DirectChat") DIRECT,
    @SerialName("OpenMultiChat") OPEN_MULTI,
}
