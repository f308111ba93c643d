package com.kakao.sdk.talk.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A page of friends: the [elements], how many there are in all, and the URLs of the pages before and after it.
 */
@Serializable
data class Friends<T>(
    @SerialName("total_count") val totalCount: Int,
    @SerialName("before_url") val beforeUrl: String? = null,
    @SerialName("after_url") val afterUrl: String? = null,
    val elements: List<T>,
)
