package com.kakao.sdk.partner.talk.model

import com.kakao.sdk.partner.talk.Constants
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 메시지 전송 결과: 메시지를 받은 수신자
 */
@Serializable
data class PartnerMessageSendResult(
    @SerialName(Constants.SUCCESSFUL_RECEIVER_IDS) val successfulReceiverIds: List<String>?,
)
