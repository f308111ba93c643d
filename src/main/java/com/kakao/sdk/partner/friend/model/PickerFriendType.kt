/*
 * Serialized under its lower-case serial name. A null type in the params falls back to a default
 * when friends load.
 */
package com.kakao.sdk.partner.friend.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Which friends the picker lists: messenger friends, or all friends.
 */
@Serializable
enum class PickerFriendType {
    @SerialName("talk") TALK,
    @SerialName("all") ALL,
}
