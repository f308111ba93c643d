package com.kakao.sdk.partner.talk.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 대화방 멤버 목록
 */
@Serializable
data class ChatMembers(
    @SerialName("active_members_count") val activeMembersCount: Int,
    @SerialName("active_friends_count") val activeFriendsCount: Int?,
    val members: List<ChatMember>,
)
