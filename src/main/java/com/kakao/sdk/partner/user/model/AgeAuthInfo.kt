package com.kakao.sdk.partner.user.model

import com.kakao.sdk.partner.user.Constants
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
    @SerialName(Constants.AUTH_LEVEL) val authLevel: AgeAuthLevel?,
    @SerialName(Constants.AUTH_LEVEL_CODE) val authLevelCode: Int?,
    @SerialName(Constants.BYPASS_AGE_LIMIT) val bypassAgeLimit: Boolean?,
    @Contextual @SerialName(Constants.AUTHENTICATED_AT) val authenticatedAt: Date?,
    @SerialName(Constants.HAS_CI) val hasCi: Boolean?
)
