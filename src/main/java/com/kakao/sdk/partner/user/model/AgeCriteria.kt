package com.kakao.sdk.partner.user.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 나이 계산 기준
 */
@Serializable
enum class AgeCriteria {
    /** 한국 나이 */
    @SerialName("korean")
    KOREAN,

    /** 만 나이 */
    @SerialName("international")
    INTERNATIONAL
}
