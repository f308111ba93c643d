/*
 * Partner-only user data decoded with kotlinx.serialization, with both counts read from JSON keys
 * named in Constants.
 */
package com.kakao.sdk.partner.user.model

import com.kakao.sdk.partner.user.Constants
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All three fields are nullable, so JSON null values decode without error.
 */
@Serializable
data class ForPartner(
    val uuid: String?,
    @SerialName(Constants.REMAINING_INVITE_COUNT)
    val remainingInviteCount: Int?,
    @SerialName(Constants.REMAINING_GROUP_MSG_COUNT)
    val remainingGroupMsgCount: Int?
)
