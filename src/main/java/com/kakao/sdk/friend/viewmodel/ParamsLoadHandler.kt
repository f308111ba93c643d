/*
 * Completion callback for loading picker parameters. A non-null error publishes PickerErrorState.
 * On success it copies the chat picker's settings into shared friend-picker parameters and then
 * posts a navigate event.
 */
package com.kakao.sdk.friend.viewmodel

import com.kakao.sdk.friend.internal.ChatSessionManager
import com.kakao.sdk.friend.internal.InternalFriendsParams
import com.kakao.sdk.friend.event.PickerEvent
import com.kakao.sdk.friend.event.PickerMessage

internal class ParamsLoadHandler(val viewModel: PickerViewModel) : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        if (error != null) {
            viewModel.errorLiveData.value = PickerMessage.PickerErrorState
        } else {
            val chatSessionManager = ChatSessionManager.getInstance()
            // The params go on the ChatSessionManager singleton before the navigate event is
            // posted, so the session already holds them when that event fires. Index, own profile
            // and favorites are always turned off here, while search and the pick limits come from
            // the view model.
            chatSessionManager.friendsParams = InternalFriendsParams(
                    enableSearch = viewModel.searchEnabled,
                    enableIndex = false,
                    showMyProfile = false,
                    showFavorite = false,
                    maxPickableCount = viewModel.params.maxPickableCount,
                    minPickableCount = viewModel.params.minPickableCount,
                    disableSelectOptions = viewModel.params.disableSelectOptions,
                    displayAllProfile = viewModel.params.displayAllProfile)
            viewModel.events.value = PickerEvent.PickerEventNavigate
        }
    }
}
