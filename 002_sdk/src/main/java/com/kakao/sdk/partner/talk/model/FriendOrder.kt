package com.kakao.sdk.partner.talk.model

import com.google.gson.annotations.SerializedName

/**
 * 친구 정렬조건
 */
enum class FriendOrder {
    /**
     * Gson reads and writes these lowercase names, not the constant names.
     */
    @SerializedName("nickname") NICKNAME,
    @SerializedName("age") AGE,
    @SerializedName("favorite") FAVORITE
}
