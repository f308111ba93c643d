package com.kakao.sdk.cert.model

import java.util.Date
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @suppress
 */
@Serializable
data class SessionInfo(
    @SerialName("user_id") val userId: Long?,
    @SerialName("session_start_at") @Contextual val sessionStartAt: Date,
    @SerialName("session_end_at") @Contextual val sessionEndAt: Date,
)
