package com.kakao.sdk.partner.talk.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 대화방 목록
 */
@Serializable
data class Chats(
    @SerialName("total_count") val totalCount: Int,
    val chats: List<Chat>,
)
