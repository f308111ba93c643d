package com.kakao.sdk.partner.user.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field may be null, so callers must check before use.
 */
@Serializable
data class ForPartner(
    val uuid: String?,
    @SerialName("remaining_invite_count")
    val remainingInviteCount: Int?,
    @SerialName("remaining_group_msg_count")
    val remainingGroupMsgCount: Int?
)
