/*
 * Lets ViewModelProvider create a FriendPickerViewModel from the given service and single-select
 * flag, which it has no way to pass itself.
 */
package com.kakao.sdk.friend.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kakao.sdk.friend.api.PickerService

class FriendPickerViewModelFactory(
    private val dataSource: PickerService,
    private val singleSelect: Boolean
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(FriendPickerViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return FriendPickerViewModel(
                dataSource = dataSource,
                singleSelect = singleSelect
            ) as T
        }
        // Rejects any requested class that FriendPickerViewModel cannot be cast to.
        throw IllegalArgumentException()
    }
}
