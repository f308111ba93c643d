/*
 * Builds FriendViewModel for a ViewModelProvider: the factory holds the single-pick, popup,
 * chat-member-picker and tab flags, the result receiver and the request parameters, and gives
 * every model that create makes these same values.
 */
package com.kakao.sdk.partner.friend.viewmodel

import android.os.ResultReceiver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kakao.sdk.partner.friend.model.PickerFriendRequestParams

class FriendViewModelFactory(
    private val isSingle: Boolean,
    private val isPopup: Boolean,
    private val isChatMemberPicker: Boolean,
    private val isTab: Boolean,
    private val resultReceiver: ResultReceiver,
    private val param: PickerFriendRequestParams
) : ViewModelProvider.Factory {
    /**
     * Only builds FriendViewModel with the six stored arguments in constructor order. Any other
     * requested class throws IllegalArgumentException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // True for FriendViewModel and any of its supertypes, ViewModel included, so a request for
        // ViewModel also yields a FriendViewModel.
        if (modelClass.isAssignableFrom(FriendViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return FriendViewModel(
                isSingle,
                isPopup,
                isChatMemberPicker,
                isTab,
                resultReceiver,
                param
            ) as T
        } else {
            throw IllegalArgumentException()
        }
    }

}
