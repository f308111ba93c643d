package com.kakao.sdk.user.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 성별
 */
@Serializable
enum class Gender {
    /** 여자 */
    @SerialName("female")
    FEMALE,

    /** 남자 */
    @SerialName("male")
    MALE
}
