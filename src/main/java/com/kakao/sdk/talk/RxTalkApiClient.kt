/*
 * Holds the RxAuthOperations its calls go through, defaulting to the shared one; instance is
 * created lazily.
 */
package com.kakao.sdk.talk

import com.kakao.sdk.auth.RxAuthOperations

/**
 * The talk calls for RxJava apps; the partner talk calls extend it.
 */
class RxTalkApiClient(val authOperations: RxAuthOperations = RxAuthOperations.instance) {
    companion object {
        @JvmStatic
        val instance by lazy { RxTalkApiClient() }
    }
}
