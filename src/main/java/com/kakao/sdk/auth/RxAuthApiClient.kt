/*
 * Holds no state; instance creates one client on first read and reuses it.
 */
package com.kakao.sdk.auth

/**
 * The authorization calls for RxJava apps; the partner calls extend it.
 */
class RxAuthApiClient {
    companion object {
        @JvmStatic
        val instance by lazy { RxAuthApiClient() }
    }
}
