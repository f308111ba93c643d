/*
 * Serializable failure entry: an error code, its message, and the receiver UUIDs that failed with
 * it.
 */
package com.kakao.sdk.talk.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MessageFailureInfo(
    val code: Int,
    val msg: String,
    @SerialName("receiver_uuids") val receiverUuids: List<String>,
)
