/*
 * Runs the same three cleanups in the same order: friend cache, held repository (forcing a
 * rebuild), then chat sessions.
 */
package com.kakao.sdk.friend.support

import com.kakao.sdk.friend.session.ChatSessionManager
import com.kakao.sdk.friend.util.FriendCacheHolder

class FriendCacheReset : () -> Unit {
    override fun invoke() {
        FriendCacheHolder.cleanUp()
        FriendRepositoryHolder.repository = null
        ChatSessionManager.instance.cleanUp()
    }

    companion object {
        val instance = FriendCacheReset()
    }
}
