/*
 * Decodes a result Bundle into a pair of optional selected friends and optional selected chat,
 * using the same Android 13 split between typed and deprecated Parcelable reads for each value.
 */
package com.kakao.sdk.friend.support

import android.os.Build
import android.os.Bundle
import com.kakao.sdk.friend.model.SelectedChat
import com.kakao.sdk.friend.model.SelectedUser
import com.kakao.sdk.friend.model.SelectedUsers

class SelectionResultMapper : (Bundle) -> Pair<SelectedUsers?, SelectedChat?> {
    override fun invoke(resultData: Bundle): Pair<SelectedUsers?, SelectedChat?> {
        val totalCount = resultData.getInt("key.selected.totalcount", 0)
        val userArray = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            resultData.getParcelableArrayList("key.selected.friends", SelectedUser::class.java)
        } else {
            @Suppress("DEPRECATION")
            resultData.getParcelableArrayList<SelectedUser>("key.selected.friends")
        }
        // The chat is read independently of the friends, so either side of the pair, or both, may
        // be null and callers must check each.
        val chat = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            resultData.getParcelable("key.selected.chat", SelectedChat::class.java)
        } else {
            @Suppress("DEPRECATION")
            resultData.getParcelable<SelectedChat>("key.selected.chat")
        }
        // Users are null only when the friends key is absent; totalCount defaults to 0 and is not
        // compared with the list size.
        val users =
            if (userArray != null) SelectedUsers(totalCount = totalCount, friends = userArray) else null
        return Pair(users, chat)
    }

    companion object {
        val instance = SelectionResultMapper()
    }
}
