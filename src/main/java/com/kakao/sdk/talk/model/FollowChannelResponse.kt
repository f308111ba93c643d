/*
 * Deserialized follow-channel reply: a raw status string plus the public channel id read from the
 * "channel_public_id" key.
 */
package com.kakao.sdk.talk.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FollowChannelResponse(
    /**
     * 요청의 결과
     */
    val status: String,
    /**
     * 카카오톡 채널 아이디
     */
    @SerialName("channel_public_id")
    val channelPublicId: String
)
