package com.kakao.sdk.stub

import com.google.gson.JsonObject

/**
 * Stand-in for the authorization server's token endpoint: an access token for a group refresh token of a known app.
 */
internal fun ApiServer.authRoutes() {
    route("POST", "/oauth/token") { request ->
        val appKey = request.param("client_id")
        if (data.getAsJsonArray("apps").none { it.asJsonObject["app_key"].asString == appKey }) {
            throw ApiServer.AuthFailure(401, "invalid_client", "unknown client_id: $appKey")
        }
        when (request.param("grant_type")) {
            "group_refresh_token" -> {
                val refreshToken = request.param("group_refresh_token")
                val userId = data.getAsJsonObject("group_refresh_tokens")[refreshToken]?.asLong
                    ?: throw ApiServer.AuthFailure(400, "invalid_grant", "group refresh token not found")
                val token = JsonObject().apply {
                    addProperty("access_token", issueAccessToken(userId))
                    addProperty("token_type", "bearer")
                    addProperty("expires_in", 43199)
                }
                ApiServer.Reply(200, token.toString())
            }
            "authorization_code" -> certToken(request)
            else -> throw ApiServer.AuthFailure(400, "unsupported_grant_type", "grant_type not supported")
        }
    }
}
