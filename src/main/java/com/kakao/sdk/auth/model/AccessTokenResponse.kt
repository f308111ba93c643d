package com.kakao.sdk.auth.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The authorization server's answer to a token request.
 */
@Serializable
data class AccessTokenResponse(
    @SerialName("access_token") val accessToken: String,
    @SerialName("expires_in") val accessTokenExpiresIn: Long,
    @SerialName("refresh_token") val refreshToken: String? = null,
    @SerialName("refresh_token_expires_in") val refreshTokenExpiresIn: Long? = null,
    @SerialName("token_type") val tokenType: String,
    @SerialName("tx_id") val txId: String? = null,
)
