package com.kakao.sdk.talk.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 친구 정렬조건
 */
@Serializable
enum class FriendOrder {
    /**
     * Gson reads and writes these lowercase names, not the constant names.
     * kotlinx.serialization (the models and the query values) reads and writes them too.
     */
    @SerialName("nickname")
    @SerializedName("nickname") NICKNAME,
    @SerialName("age")
    @SerializedName("age") AGE,
    @SerialName("favorite")
    @SerializedName("favorite") FAVORITE
}
