/*
 * Describes one chat member decoded with kotlinx.serialization; three properties take their JSON
 * keys from Constants, and the rest use their own names.
 */
package com.kakao.sdk.partner.talk.model

import com.kakao.sdk.partner.talk.Constants
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * uuid is the only property that can't be null, so a null uuid fails decoding.
 */
@Serializable
data class ChatMember(
    @SerialName(Constants.APP_REGISTERED)
    val appRegistered: Boolean?,

    val id: Long?,

    val nickname: String?,

    @SerialName(Constants.THUMBNAIL_IMAGE)
    val thumbnailImageUrl: String?,

    val uuid: String,

    @SerialName(Constants.MSG_BLOCKED)
    val msgBlocked: Boolean?
)
