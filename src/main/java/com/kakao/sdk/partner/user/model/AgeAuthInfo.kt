package com.kakao.sdk.partner.user.model

import java.util.Date
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 사용자의 연령 인증 정보
 *
 * @param authLevel 연령 인증 수준
 * @param authLevelCode 연령 인증 수준의 코드
 * @param bypassAgeLimit 인증된 나이가 요청한 나이 제한 이상인지 여부
 * @param authenticatedAt 연령 인증 시각
 * @param hasCi 본인 확인 정보(CI) 보유 여부
 */
@Serializable
data class AgeAuthInfo(
    @SerialName("auth_level") val authLevel: AgeAuthLevel?,
    @SerialName("auth_level_code") val authLevelCode: Int?,
    @SerialName("bypass_age_limit") val bypassAgeLimit: Boolean?,
    @Contextual @SerialName("authenticated_at") val authenticatedAt: Date?,
    @SerialName("has_ci") val hasCi: Boolean?
)
