/*
 * Serializable send outcome: the UUIDs that received the message, plus failure entries grouped by
 * error; either list may be null.
 */
package com.kakao.sdk.talk.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MessageSendResult(
    @SerialName("successful_receiver_uuids") val successfulReceiverUuids: List<String>?,
    @SerialName("failure_infos") val failureInfos: List<MessageFailureInfo>?,
)
