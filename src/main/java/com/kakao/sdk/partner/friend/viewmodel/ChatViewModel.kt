/*
 * Backs a single-choice chat picker. At construction it copies the repository's chats into items
 * and publishes them through pickerList, and it raises isError when there are none. Searching
 * switches pickerList between the full list and a filtered copy. Picking stores one chat in
 * pickedChat and sets its checked flag, and sendResult and loadChatMember both act on that stored
 * chat. removeUncheckedChat must follow addCheckedChat, because it dereferences pickedChat.value
 * with !!.
 */
package com.kakao.sdk.partner.friend.viewmodel

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.ResultReceiver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.kakao.sdk.partner.friend.Constants
import com.kakao.sdk.partner.friend.Repository
import com.kakao.sdk.partner.friend.model.ChatItem
import com.kakao.sdk.partner.friend.model.Item
import com.kakao.sdk.partner.friend.model.PickerChatRequestParams
import com.kakao.sdk.partner.friend.model.SelectedChat
import com.kakao.sdk.partner.friend.network.model.PickerChat
import com.kakao.sdk.partner.friend.util.PhonemeUtils
import kotlin.properties.Delegates

class ChatViewModel(
    val isPopup: Boolean,
    val isTab: Boolean,
    val resultReceiver: ResultReceiver,
    val param: PickerChatRequestParams
) : ViewModel() {
    /**
     * The full list, shown again whenever the search text is blank; it stays empty when the
     * repository has no chats.
     */
    private val totalList: MutableList<Item> = mutableListOf()
    /**
     * Source list for searches, so filtering never reads the filtered output.
     */
    private val _chatList = mutableListOf<ChatItem.Chat>()
    private val _pickerList = MutableLiveData<List<Item>>()
    val pickerList: LiveData<List<Item>>
        get() = _pickerList

    private val _searchStatus = MutableLiveData<SearchStatus>().apply { value = SearchStatus.READY }
    val searchStatus: LiveData<SearchStatus>
        get() = _searchStatus

    private val _isError = MutableLiveData<Boolean>()
    val isError: LiveData<Boolean>
        get() = _isError

    /**
     * A null value means no chat is currently picked.
     */
    private var _pickedChat = MutableLiveData<ChatItem.Chat?>()
    val pickedChat: LiveData<ChatItem.Chat?>
        get() = _pickedChat

    private val repository: Repository = Repository

    /**
     * notNull throws if read before assignment; init assigns both flags before any method can run.
     */
    private var showFriendsOnly by Delegates.notNull<Boolean>()
    var displayAllProfile by Delegates.notNull<Boolean>()
        private set

    init {
        // Absent params default to showFriendsOnly = true and displayAllProfile = false.
        showFriendsOnly = param.showFriendsOnly ?: true
        displayAllProfile = param.displayAllProfile ?: false
        fetchData()
    }

    fun searchChats(context: Context, searchText: String) {
        if (searchText.isBlank()) {
            // DONE then READY in a row, so active observers receive a DONE event while the stored
            // value settles back at READY.
            _searchStatus.value = SearchStatus.DONE
            _searchStatus.value = SearchStatus.READY
            _pickerList.value = totalList
        } else {
            _searchStatus.value = SearchStatus.SEARCHING
            val filteredList = mutableListOf<Item>()

            // A null title is matched as an empty string.
            filteredList.addAll(_chatList.filter {
                PhonemeUtils.isMatch(it.title.orEmpty(), searchText)
            })
            // An empty result is replaced by one EmptySearchResult item; for example, a search
            // matching no title publishes [EmptySearchResult] rather than an empty list.
            if (filteredList.size == 0) {
                filteredList.clear()
                filteredList.add(Item.EmptySearchResult)
            }

            _pickerList.value = filteredList
        }
    }

    /**
     * The chat must equal an item in totalList: if none matches, firstOrNull yields null and the
     * cast throws.
     */
    fun addCheckedChat(chat: ChatItem.Chat) {
        _pickedChat.value = chat
        (totalList.firstOrNull { it == chat } as ChatItem.Chat).checked = true
    }

    fun removeUncheckedChat() {
        (totalList.firstOrNull { it == pickedChat.value!! } as ChatItem.Chat).checked = false
        _pickedChat.value = null
    }

    /**
     * Does nothing when no chat is picked.
     */
    fun sendResult() {
        val chat = _pickedChat.value ?: return
        resultReceiver.send(
            Activity.RESULT_OK,
            Bundle().apply {
                putParcelable(
                    Constants.KEY_SELECTED_CHAT,
                    convertChatToResult(chat)
                )
            }
        )
    }

    /**
     * Carries titleSource rather than the display title.
     */
    internal fun convertChatToResult(chat: ChatItem.Chat) = SelectedChat(
        chat.id,
        chat.memberCount,
        chat.titleSource,
        chat.imageUrl,
        chat.chatType
    )

    /**
     * When nothing is picked it returns without ever invoking the callback.
     */
    fun loadChatMember(callback: (Throwable?) -> Unit) {
        val chat = pickedChat.value ?: return
        repository.loadChatMembersData(chat.id, showFriendsOnly) {
            callback(it)
        }
    }

    /**
     * Unlike removeUncheckedChat, it leaves the item's checked flag as it was.
     */
    fun clearPickedChat() {
        _pickedChat.value = null
    }

    private fun fetchData() {
        repository.chats.forEach {
            _chatList.add(it.toItem())
        }
        // With no chats, it publishes the empty totalList and flags the error; nothing in this
        // class sets isError back to false.
        if (_chatList.size == 0) {
            _pickerList.value = totalList
            _isError.value = true
            return
        }
        totalList.addAll(_chatList)
        _pickerList.value = totalList
    }

    private fun PickerChat.toItem(): ChatItem.Chat {
        return ChatItem.Chat(
            id = id,
            title = title,
            titleSource = titleSource,
            imageUrl = imageUrl,
            memberCount = memberCount,
            displayMemberImages = displayMemberImages,
            chatType = chatType
        )
    }

    /** The chat picker is gone: its data in the shared Repository goes with it (in the tab picker, TabViewModel's). */
    override fun onCleared() {
        if (!isTab) repository.clearData()
    }
}
