/*
 * Builds ChatViewModel for a ViewModelProvider: the factory keeps the popup, tab, result receiver
 * and request parameters and passes them to each model that create makes.
 */
package com.kakao.sdk.partner.friend.viewmodel

import android.os.ResultReceiver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kakao.sdk.partner.friend.model.PickerChatRequestParams

class ChatViewModelFactory(
    private val isPopup: Boolean,
    private val isTab: Boolean,
    private val resultReceiver: ResultReceiver,
    private val param: PickerChatRequestParams
) : ViewModelProvider.Factory {
    /**
     * Only builds ChatViewModel, passing the picker arguments this factory holds. Any other class
     * throws IllegalArgumentException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // True for ChatViewModel and any of its supertypes, ViewModel included; such requests also
        // receive a ChatViewModel.
        if (modelClass.isAssignableFrom(ChatViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ChatViewModel(isPopup, isTab, resultReceiver, param) as T
        } else {
            throw IllegalArgumentException()
        }
    }

}
