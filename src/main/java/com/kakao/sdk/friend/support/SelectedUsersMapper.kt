/*
 * Turns a result Bundle into SelectedUsers, reading the friend list with the typed Parcelable call
 * on Android 13 and later and the deprecated call before that.
 */
package com.kakao.sdk.friend.support

import android.os.Build
import android.os.Bundle
import com.kakao.sdk.friend.model.SelectedUser
import com.kakao.sdk.friend.model.SelectedUsers

class SelectedUsersMapper : (Bundle) -> SelectedUsers? {
    override fun invoke(resultData: Bundle): SelectedUsers? {
        // A missing count defaults to 0.
        val totalCount = resultData.getInt("key.selected.totalcount", 0)
        val userArray = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            resultData.getParcelableArrayList("key.selected.friends", SelectedUser::class.java)
        } else {
            @Suppress("DEPRECATION")
            resultData.getParcelableArrayList<SelectedUser>("key.selected.friends")
        }
        // Null only when the friends key is absent; an empty list still yields SelectedUsers, with
        // the stored count unchecked against the list size.
        return userArray?.let {
            SelectedUsers(
                totalCount = totalCount,
                friends = it,
            )
        }
    }

    companion object {
        val instance = SelectedUsersMapper()
    }
}
