/*
 * Builds PickerViewModel with the given PickerService. A requested class that PickerViewModel
 * cannot be assigned to, meaning anything other than PickerViewModel or one of its supertypes, is
 * rejected with IllegalArgumentException.
 */
package com.kakao.sdk.friend.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kakao.sdk.friend.api.PickerService

internal class PickerViewModelFactory(private val dataSource: PickerService): ViewModelProvider.Factory {
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(PickerViewModel::class.java)) {
            return PickerViewModel(dataSource) as T
        }
        throw IllegalArgumentException()
    }
}
