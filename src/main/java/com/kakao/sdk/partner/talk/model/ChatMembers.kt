package com.kakao.sdk.partner.talk.model

import com.kakao.sdk.partner.talk.Constants
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 대화방 멤버 목록
 */
@Serializable
data class ChatMembers(
    @SerialName(Constants.ACTIVE_MEMBERS_COUNT) val activeMembersCount: Int,
    @SerialName(Constants.ACTIVE_FRIENDS_COUNT) val activeFriendsCount: Int?,
    val members: List<ChatMember>,
)
