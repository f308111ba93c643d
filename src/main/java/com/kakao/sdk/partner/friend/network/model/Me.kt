package com.kakao.sdk.partner.friend.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The user's own profile, as the friends list gives it.
 */
@Serializable
data class Me(
    val id: Long?,
    val uuid: String,
    @SerialName("profile_nickname")
    val profileNickname: String?,
    @SerialName("profile_thumbnail_image")
    val profileThumbnailImage: String?,
)
