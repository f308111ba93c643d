package com.kakao.sdk.partner.user.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 연령 인증 수준
 */
@Serializable
enum class AgeAuthLevel {
    /** 1단계 인증 */
    @SerialName("AUTH_LEVEL1")
    LEVEL_1,

    /** 2단계 인증 */
    @SerialName("AUTH_LEVEL2")
    LEVEL_2;

    /** The value the age-verification page takes as auth_level. */
    fun toParameter(): String = serializer().descriptor.getElementName(ordinal)
}
