package com.kakao.sdk.partner.friend.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Whether a picked user agreed to give the app their nickname and profile image.
 */
@Serializable
data class PickerUserScope(
    val id: Long,
    @SerialName("profile_nickname")
    val profileNickname: Boolean?,
    @SerialName("profile_image")
    val profileImage: Boolean?,
)
