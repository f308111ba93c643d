/*
 * A lazily created shared client whose login-availability check delegates entirely to
 * AuthCodeClient's shared instance with the given context.
 */
package com.kakao.sdk.user

import android.content.Context
import com.kakao.sdk.auth.AuthCodeClient

/**
 * The user calls for callback apps.
 */
class UserApiClient {
    /** Whether the messenger app that logs in is installed. */
    fun isKakaoTalkLoginAvailable(context: Context): Boolean = AuthCodeClient.instance.isKakaoTalkLoginAvailable(context)

    companion object {
        @JvmStatic
        val instance by lazy { UserApiClient() }
    }
}
