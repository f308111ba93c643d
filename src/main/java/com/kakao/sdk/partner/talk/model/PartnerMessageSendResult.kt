package com.kakao.sdk.partner.talk.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 메시지 전송 결과: 메시지를 받은 수신자
 */
@Serializable
data class PartnerMessageSendResult(
    @SerialName("successful_receiver_ids") val successfulReceiverIds: List<String>?,
)
