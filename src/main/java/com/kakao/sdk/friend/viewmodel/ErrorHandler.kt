/*
 * Error callback that ignores the throwable's details and always posts PickerErrorState to the
 * friend picker view model's messages.
 */
package com.kakao.sdk.friend.viewmodel

import com.kakao.sdk.friend.event.PickerMessage

internal class ErrorHandler(val viewModel: FriendPickerViewModel): (Throwable) -> Unit {
    override fun invoke(err: Throwable) {
        viewModel.messages.value = PickerMessage.PickerErrorState
    }
}
