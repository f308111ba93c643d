/*
 * One shared provider whose manager can be swapped. Callers read manager on each call, so a
 * replacement applies from the next request.
 */
package com.kakao.sdk.auth

/**
 * Hands the SDK its token [manager]; read as [instance] or [getInstance].
 */
class TokenManagerProvider(var manager: TokenManageable = TokenManager()) {
    companion object {
        /**
         * Java sees both instance() and getInstance().
         */
        @get:JvmName("instance")
        val instance: TokenManagerProvider by lazy { TokenManagerProvider() }

        @JvmStatic
        fun getInstance(): TokenManagerProvider = instance
    }
}
