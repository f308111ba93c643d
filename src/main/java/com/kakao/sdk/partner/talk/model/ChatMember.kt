package com.kakao.sdk.partner.talk.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only uuid is non-null, so a JSON null there fails decoding.
 */
@Serializable
data class ChatMember(
    @SerialName("app_registered")
    val appRegistered: Boolean?,

    val id: Long?,

    val nickname: String?,

    @SerialName("thumbnail_image")
    val thumbnailImageUrl: String?,

    val uuid: String,

    @SerialName("msg_blocked")
    val msgBlocked: Boolean?
)
