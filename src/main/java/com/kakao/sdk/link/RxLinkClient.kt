package com.kakao.sdk.link

/**
 * The link calls for RxJava apps; the partner link calls extend it.
 */
class RxLinkClient(val linkIntentClient: LinkIntentClient = LinkIntentClient()) {
    companion object {
        @JvmStatic
        val instance by lazy { RxLinkClient() }
    }
}
