package com.kakao.sdk.talk.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * # 정렬 순서
 */
@Serializable
enum class Order {
    /** 오름차순 */
    @SerialName("asc")
    ASC,

    /** 내림차순 */
    @SerialName("desc")
    DESC
}
