/*
 * Loads the stored token once at construction and then serves it from memory. setToken and clear
 * change the memory copy first and then the JSON stored under one key, so the two stay in step.
 */
package com.kakao.sdk.auth

import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.common.KakaoSdk
import com.kakao.sdk.common.util.KakaoJson
import com.kakao.sdk.common.util.PersistentKVStore
import com.kakao.sdk.common.util.SharedPrefsWrapper

/**
 * Keeps the current token in memory and in the app's shared preferences.
 */
class TokenManager(
    private val appCache: PersistentKVStore = SharedPrefsWrapper(KakaoSdk.applicationContextInfo.sharedPreferences),
) : TokenManageable {
    /**
     * A missing key starts the manager with no token.
     */
    private var currentToken: OAuthToken? =
        appCache.getString(TOKEN_KEY)?.let { KakaoJson.json.decodeFromString(OAuthToken.serializer(), it) }

    override fun getToken(): OAuthToken? = currentToken

    override fun setToken(token: OAuthToken) {
        currentToken = token
        appCache.putString(TOKEN_KEY, KakaoJson.json.encodeToString(OAuthToken.serializer(), token)).commit()
    }

    override fun clear() {
        currentToken = null
        appCache.remove(TOKEN_KEY).commit()
    }

    private companion object {
        const val TOKEN_KEY = "com.kakao.sdk.oauth_token"
    }
}
