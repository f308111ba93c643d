/*
 * Holds one shared PickerClient, which is made on the first read of instance.
 */
package com.kakao.sdk.friend.client

/**
 * The friend picker's client: the picker calls extend it (com.kakao.sdk.partner.friend.client).
 */
class PickerClient {
    companion object {
        @JvmStatic
        val instance by lazy { PickerClient() }
    }
}
