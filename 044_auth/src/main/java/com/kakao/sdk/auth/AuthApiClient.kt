package com.kakao.sdk.auth

/**
 * The authorization calls for callback apps; the partner and cert calls extend it.
 */
class AuthApiClient {
    companion object {
        @JvmStatic
        val instance by lazy { AuthApiClient() }
    }
}
