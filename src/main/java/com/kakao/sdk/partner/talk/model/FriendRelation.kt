/*
 * Both relations default to null, so a response lacking either service still decodes.
 */
package com.kakao.sdk.partner.talk.model

import kotlinx.serialization.Serializable

/**
 * 사용자와 친구와의 관계: 카카오톡과 카카오스토리에서
 */
@Serializable
data class FriendRelation(val talk: Relation? = null, val story: Relation? = null) {
    @Serializable
    enum class Relation { FRIEND, NOT_FRIEND, NONE }
}
