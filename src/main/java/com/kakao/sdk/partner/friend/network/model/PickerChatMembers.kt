package com.kakao.sdk.partner.friend.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The members of a chat.
 */
@Serializable
data class PickerChatMembers(val members: List<PickerChatMember>?)

/**
 * A member of a chat.
 */
@Serializable
data class PickerChatMember(
    val id: Long?,
    val uuid: String,
    val nickname: String?,
    @SerialName("thumbnail_image_url")
    val thumbnailImageUrl: String?,
    @SerialName("app_registered")
    val appRegistered: Boolean?,
    @SerialName("msg_blocked")
    val msgBlocked: Boolean?,
)
