package com.kakao.sdk.user.model

import kotlinx.serialization.Serializable

/**
 * 사용자의 동의 항목 정보
 *
 * @param id 회원번호
 * @param scopes 동의 항목 목록
 */
@Serializable
data class ScopeInfo(
    val id: Long,
    val scopes: List<Scope>?
)
