/*
 * Coordinates a two-tab picker, where position 0 is friends and 1 is chats. Callers report picks
 * through setPickedCount and setChatPicked, and each report changes the done button only while its
 * own tab is current. sendResult, cancelPicker and clearTab send status events to one tab through
 * friendStatus or chatStatus. DONE and CLEARED are set back to READY straight away, so the same
 * event can fire again; CANCELED is left in place.
 */
package com.kakao.sdk.partner.friend.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.kakao.sdk.partner.friend.Repository

class TabViewModel : ViewModel() {
    var tabPosition = 0 // 초기값은 친구 탭
        private set

    /**
     * Holds the latest friend count whichever tab is current.
     */
    private val _pickedFriendsCount = MutableLiveData<Int>()
    val pickedFriendsCount: LiveData<Int>
        get() = _pickedFriendsCount

    private val _isDoneButtonEnabled = MutableLiveData<Boolean>()
    val isDoneButtonEnabled: LiveData<Boolean>
        get() = _isDoneButtonEnabled

    private val _friendStatus = MutableLiveData<TabStatus>()
    val friendStatus: LiveData<TabStatus>
        get() = _friendStatus

    private val _chatStatus = MutableLiveData<TabStatus>()
    val chatStatus: LiveData<TabStatus>
        get() = _chatStatus

    private val _isEmptyFriendError = MutableLiveData<Boolean>()
    val isEmptyFriendError: LiveData<Boolean>
        get() = _isEmptyFriendError

    private val _isEmptyChatError = MutableLiveData<Boolean>()
    val isEmptyChatError: LiveData<Boolean>
        get() = _isEmptyChatError

    /**
     * On the friend tab, a count of 0 disables the done button and a count of 3 enables it.
     */
    fun setPickedCount(count: Int) {
        if (tabPosition == 0) {
            _isDoneButtonEnabled.value = count > 0
        }
        _pickedFriendsCount.value = count
    }

    /**
     * Ignored unless the chat tab is current.
     */
    fun setChatPicked(isPicked: Boolean) {
        if (tabPosition == 1) {
            _isDoneButtonEnabled.value = isPicked
        }
    }

    fun sendResult() {
        if (tabPosition == 0) {
            _friendStatus.value = TabStatus.DONE
            _friendStatus.value = TabStatus.READY
        } else {
            _chatStatus.value = TabStatus.DONE
            _chatStatus.value = TabStatus.READY
        }
    }

    /**
     * Not reset to READY, unlike the other events.
     */
    fun cancelPicker() {
        if (tabPosition == 0) {
            _friendStatus.value = TabStatus.CANCELED
        } else {
            _chatStatus.value = TabStatus.CANCELED
        }
    }

    /**
     * Switching tabs disables the done button before the new tab reports its state. For example,
     * clearTab(1) from tab 0 sets the button to false and tabPosition to 1, then sends CLEARED and
     * then READY to friendStatus. Reselecting the current tab leaves the button unchanged but
     * still clears the other tab.
     */
    fun clearTab(position: Int) {
        if (position != tabPosition) {
            _isDoneButtonEnabled.value = false
            tabPosition = position
        }
        // Any position other than 0 clears the friend tab.
        if (position == 0) {
            _chatStatus.value = TabStatus.CLEARED
            _chatStatus.value = TabStatus.READY
        } else {
            _friendStatus.value = TabStatus.CLEARED
            _friendStatus.value = TabStatus.READY
        }
    }

    fun setEmptyFriendError(isEmpty: Boolean) {
        _isEmptyFriendError.value = isEmpty
    }

    fun setEmptyChatError(isEmpty: Boolean) {
        _isEmptyChatError.value = isEmpty
    }

    /** The picker is gone: the tabs' data in the shared Repository goes with it. */
    override fun onCleared() {
        Repository.clearData()
    }
}
