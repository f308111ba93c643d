/*
 * Final step of friend selection. Given scopes keyed by user id, it converts each selected user
 * and sends them with the selected count to the result receiver as RESULT_OK. It then posts a
 * close event.
 */
package com.kakao.sdk.friend.viewmodel

import android.app.Activity
import android.os.Bundle
import com.kakao.sdk.friend.event.PickerEvent
import com.kakao.sdk.friend.network.model.PickerUserScope

internal class SelectionResultHandler(val viewModel: FriendPickerViewModel):
        (Map<Long, PickerUserScope>) -> Unit {
    override fun invoke(scopeMap: Map<Long, PickerUserScope>) {
        val isScope = viewModel.params.displayAllProfile
        val selectedFriends = viewModel.selectedUsers.map {
            // The flag is true only when the data source reports more to load and
            // displayAllProfile is set. In every other case it is false.
            if (viewModel.dataSource.hasMore() && isScope) {
                viewModel.toSelectedUser(it, true, scopeMap)
            } else {
                viewModel.toSelectedUser(it, false, scopeMap)
            }
        }

        viewModel.resultReceiver?.send(Activity.RESULT_OK, Bundle().also {
            // Falls back to 0 when the count LiveData has no value yet.
            it.putInt("key.selected.totalcount", viewModel.selectedCountLiveData.value ?: 0)
            it.putParcelableArrayList("key.selected.friends", ArrayList(selectedFriends))
        })
        viewModel.events.value = PickerEvent.PickerEventClosed
    }
}
