/*
 * View model for the chat picker. It reads its settings once, at construction, from the
 * ChatSessionManager singleton. It exposes them with LiveData channels for the chat list, result
 * changes, one-shot events and errors. The item and selection lists are read-only List views over
 * ArrayLists. clearPendingChat unselects the pending chat and reports its removal.
 */
package com.kakao.sdk.friend.viewmodel

import android.os.ResultReceiver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.kakao.sdk.friend.api.PickerService
import com.kakao.sdk.friend.internal.ChatItem
import com.kakao.sdk.friend.internal.ChatItemChat
import com.kakao.sdk.friend.internal.ChatSessionManager
import com.kakao.sdk.friend.internal.InternalChatParams
import com.kakao.sdk.friend.event.PickerEvent
import com.kakao.sdk.friend.event.PickerMessage
import com.kakao.sdk.friend.model.PickerChatSelectionType
import com.kakao.sdk.friend.util.SingleLiveEvent

internal class PickerViewModel(dataSource: PickerService): ViewModel() {

    private val repository: PickerService = dataSource

    val chatItems: List<ChatItem> = ArrayList()

    val selectedChats: List<ChatItemChat> = ArrayList()

    var pendingChat: ChatItemChat? = null

    val resultReceiver: ResultReceiver? = ChatSessionManager.getInstance().resultReceiver
    /**
     * chatParams must already be set on the session before this view model is created, or the !!
     * throws during construction.
     */
    val params: InternalChatParams = ChatSessionManager.getInstance().chatParams!!
    val multiSelectEnabled = ChatSessionManager.getInstance().isMultiSelectEnabled
    val chatMemberType = params.selectionType == PickerChatSelectionType.CHAT_MEMBER
    val hasPreselected = null != ChatSessionManager.getInstance().preselectedChat
    val chatListLiveData = MutableLiveData<List<ChatItem>>()
    val title = params.title
    val searchEnabled = params.enableSearch

    val resultEvents = MutableLiveData<PickerEvent>()
    /**
     * resultEvents and errorLiveData are plain MutableLiveData that keep their last value, unlike
     * this event channel.
     */
    val events = SingleLiveEvent<PickerEvent>()
    val errorLiveData = MutableLiveData<PickerMessage>()
    var searchQuery = ""

    fun clearPendingChat() {
        if (null != this.pendingChat) {
            // Matches by equals. The pending chat must still be in chatItems, because a missing
            // match leaves null and the cast then throws.
            val clearItem = chatItems.firstOrNull { item -> item == this.pendingChat }
            (clearItem as ChatItemChat).selected = false
            resultEvents.value = PickerEvent.PickerEventChatRemoved(pendingChat!!)
        }
        // Reset happens in both branches, so calling this with no pending chat changes nothing
        // else.
        this.pendingChat = null
    }
}
