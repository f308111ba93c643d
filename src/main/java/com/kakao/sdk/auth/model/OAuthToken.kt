/*
 * Holds both tokens with absolute expiry times. fromResponse turns the server's lifetimes in
 * seconds into those times, and TokenManager stores the result as JSON.
 */
package com.kakao.sdk.auth.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * The user's tokens, with the times they expire.
 */
@Serializable
data class OAuthToken(
    val accessToken: String,
    @Contextual val accessTokenExpiresAt: Date,
    val refreshToken: String?,
    @Contextual val refreshTokenExpiresAt: Date?,
) {
    companion object {
        /** The token of [response], received now. */
        @JvmStatic
        fun fromResponse(response: AccessTokenResponse): OAuthToken {
            // One clock reading serves both expiries, so both count from the same start.
            val now = System.currentTimeMillis()
            // With expires_in 43200, the access token expires 43,200,000 ms after now; a missing
            // refresh lifetime leaves refreshTokenExpiresAt null.
            return OAuthToken(
                accessToken = response.accessToken,
                accessTokenExpiresAt = Date(now + response.accessTokenExpiresIn * 1000),
                refreshToken = response.refreshToken,
                refreshTokenExpiresAt = response.refreshTokenExpiresIn?.let { Date(now + it * 1000) },
            )
        }
    }
}
