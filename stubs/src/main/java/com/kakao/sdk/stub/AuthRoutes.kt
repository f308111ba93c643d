package com.kakao.sdk.stub

import com.google.gson.JsonObject

/**
 * Stand-in for the authorization server's token endpoint: an access token for a group refresh token, or for the
 * authorization code of a cert login, of a known app.
 */
internal fun ApiServer.authRoutes() {
    route("POST", "/oauth/token") { request ->
        app(request.param("client_id"))
        when (request.param("grant_type")) {
            "group_refresh_token" -> {
                val refreshToken = request.param("group_refresh_token")
                val userId = data.getAsJsonObject("group_refresh_tokens")[refreshToken]?.asLong
                    ?: throw ApiServer.AuthFailure(400, "invalid_grant", "group refresh token not found")
                ApiServer.Reply(200, accessToken(userId).toString())
            }
            "authorization_code" -> codeToken(request)
            else -> throw ApiServer.AuthFailure(400, "unsupported_grant_type", "grant_type not supported")
        }
    }
}

/** The token answer's access token for [userId]. */
internal fun ApiServer.accessToken(userId: Long) = JsonObject().apply {
    // Only an access token comes back; for an authorization code the real endpoint also returns a
    // refresh_token.
    addProperty("access_token", issueAccessToken(userId))
    addProperty("token_type", "bearer")
    addProperty("expires_in", 43199)
}
