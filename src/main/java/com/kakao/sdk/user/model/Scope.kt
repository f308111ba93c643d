package com.kakao.sdk.user.model

import kotlinx.serialization.Serializable

/**
 * 동의 항목
 *
 * @param id 동의 항목 ID
 * @param agreed 사용자 동의 여부
 */
@Serializable
data class Scope(
    val id: String,
    val agreed: Boolean
)
