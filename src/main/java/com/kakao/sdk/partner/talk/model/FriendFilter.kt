/*
 * Friend-list filters, read and written by kotlinx.serialization as the lowercase names their
 * @SerialName gives.
 */
package com.kakao.sdk.partner.talk.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 친구 목록 필터: 전체, 앱에 가입한 친구, 초대할 수 있는 (가입하지 않은) 친구
 */
@Serializable
enum class FriendFilter {
    @SerialName("none") NONE,
    @SerialName("registered") REGISTERED,
    @SerialName("invitable") INVITABLE
}
