/*
 * Friend-list services, serialized as talk, story or talkstory rather than their Kotlin enum
 * names.
 */
package com.kakao.sdk.partner.talk.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 친구 목록의 서비스: 카카오톡, 카카오스토리, 또는 둘 다
 */
@Serializable
enum class FriendType {
    @SerialName("talk") KAKAO_TALK,
    @SerialName("story") KAKAO_STORY,
    @SerialName("talkstory") KAKAO_TALK_AND_STORY
}
