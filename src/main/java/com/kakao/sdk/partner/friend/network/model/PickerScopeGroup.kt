/*
 * Serialized as "friend" or "chat_member" through @SerialName, so the Kotlin constant names never
 * reach the wire.
 */
package com.kakao.sdk.partner.friend.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Whose consent the scope check asks for: friends' or chat members'.
 */
@Serializable
enum class PickerScopeGroup {
    @SerialName("friend") FRIEND,
    @SerialName("chat_member") CHAT_MEMBER,
}
