package com.kakao.sdk.partner.friend.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A chat's members, and whether the app may show every member's profile unmasked.
 */
@Serializable
data class PickerChatMemberInfo(
    @SerialName("display_all_profile")
    val displayAllProfile: Boolean = false,
    @SerialName("chat_members")
    val chatMembers: PickerChatMembers?,
)
