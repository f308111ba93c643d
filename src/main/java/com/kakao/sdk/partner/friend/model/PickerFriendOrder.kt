/*
 * Serialized under its lower-case serial name. The friend picker's params default the order to
 * null.
 */
package com.kakao.sdk.partner.friend.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The order the server lists friends in; with an order set the picker puts age-filtered friends first.
 */
@Serializable
enum class PickerFriendOrder {
    @SerialName("nickname") NICKNAME,
    @SerialName("age") AGE,
}
