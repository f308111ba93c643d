/*
 * Serialized under its lower-case serial name. A null filter in the params falls back to a default
 * when friends load.
 */
package com.kakao.sdk.partner.friend.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Narrows the friends listed: none, or only those registered to the app.
 */
@Serializable
enum class PickerFriendFilter {
    @SerialName("none") NONE,
    @SerialName("registered") REGISTERED,
}
