package com.kakao.sdk.friend.client

/**
 * The friend picker's client for RxJava: the picker calls extend it (com.kakao.sdk.partner.friend.client).
 */
class RxPickerClient {
    companion object {
        @JvmStatic
        val instance by lazy { RxPickerClient() }
    }
}
