/*
 * Holds the state of a friend picker list: the rows in items (header rows first, counted by
 * headerCount, then FriendUser rows), the users picked so far, and flags taken from the session's
 * pending or default params. removeUser and clearSelection update the shared selectedUsers list,
 * push the new count to selectedCountLiveData, recompute the select-all checkbox, and post an
 * event for the view. toPickerUser turns a network friend into a row with its disable options
 * attached. toSelectedUser turns a picked row into the result model, masking the nickname and
 * dropping fields the user's scope does not allow.
 */
package com.kakao.sdk.friend.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.kakao.sdk.friend.api.PickerService
import com.kakao.sdk.friend.picker.ChatItem
import com.kakao.sdk.friend.picker.ChatSessionManager
import com.kakao.sdk.friend.picker.header.SelectAllItem
import com.kakao.sdk.friend.picker.user.FriendUser
import com.kakao.sdk.friend.internal.InternalFriendsParams
import com.kakao.sdk.friend.event.PickerEvent
import com.kakao.sdk.friend.event.PickerEvent.ClearSelection
import com.kakao.sdk.friend.event.PickerEvent.SelectionChange
import com.kakao.sdk.friend.event.PickerMessage
import com.kakao.sdk.friend.model.DisableSelectReason
import com.kakao.sdk.friend.model.SelectedUser
import com.kakao.sdk.friend.network.model.PickerFriend
import com.kakao.sdk.friend.network.model.PickerUserScope
import com.kakao.sdk.friend.util.SingleLiveEvent
import java.text.BreakIterator
import java.util.Locale

class FriendPickerViewModel(
    private val dataSource: PickerService,
    private val singleSelect: Boolean
) : ViewModel() {
    private val settings = ChatSessionManager.getInstance()
    /**
     * Pending params win over the defaults; if neither is set, the !! throws and the view model
     * cannot be built.
     */
    private val params: InternalFriendsParams = settings.pendingParams() ?: settings.defaultParams()!!
    private val resultReceiver = settings.resultReceiver()

    val items = mutableListOf<ChatItem>()
    val selectedUsers = mutableListOf<FriendUser>()
    private val allowSearch = settings.allowSearch()
    val allowSelectAll = settings.allowSelectAll()
    val title = params.title
    val enableSearch = params.enableSearch
    /**
     * The picked-friends header is shown only when search is not allowed and the params ask for
     * it.
     */
    val showPickedFriends = !allowSearch && params.showPickedFriend

    val itemsLiveData = MutableLiveData<List<ChatItem>>()
    val selectedCountLiveData = MutableLiveData<Int>()
    val events = SingleLiveEvent<PickerEvent>()
    val messages = MutableLiveData<PickerMessage>()

    var headerCount = 0 // number of items before friend list
    var allSelected = false
    var changed = false

    var searchQuery: String = ""

    // Custom disable messages mapped to the uuids they apply to
    private val customMessageUuids = params.disableSelectOptions
        .filter { it.reason == DisableSelectReason.CUSTOM }
        .associate { it.message.orEmpty() to it.uuids.orEmpty() }
    private var locale: Locale? = null

    val isSelectable: Boolean
        get() = settings.chatSession != null && !singleSelect

    /**
     * Header rows fill the first headerCount positions, so the sublist from there holds the friend
     * rows; entries that are not FriendUser are dropped.
     */
    fun getListedUsers() =
        items.subList(headerCount, items.size).filterIsInstance<FriendUser>()

    /**
     * The user leaves selectedUsers before setUserSelected and updateSelectAllState run, so the
     * select-all check compares against the reduced count.
     */
    fun removeUser(user: FriendUser) {
        selectedUsers.remove(user)
        selectedCountLiveData.value = selectedUsers.size
        setUserSelected(user, false)
        updateSelectAllState()

        // Remove the picked friends header once nothing is selected anymore
        val showPickedFriends = !enableSearch &&
                this.showPickedFriends &&
                selectedUsers.isEmpty()
        // Removing the header at index 0 shifts every row up by one, so headerCount is decremented
        // to keep getListedUsers aligned.
        if (showPickedFriends) {
            items.removeAt(0)
            headerCount--
        }
        events.value = buildSelectionChange(user, showPickedFriends)
    }

    fun clearSelection() {
        // Each selected user's flag is reset before the list is emptied, so the count published
        // next is 0.
        selectedUsers.forEach { it.selected = false }
        selectedUsers.clear()
        selectedCountLiveData.value = selectedUsers.size
        updateSelectAllState()
        events.value = ClearSelection
    }

    /**
     * Returns null when the user is not in items; otherwise the change carries the row found in
     * items and whether row 0 is the select-all header.
     */
    private fun buildSelectionChange(user: FriendUser, selected: Boolean): SelectionChange? {
        val userIndex = items.indexOf(user)
        if (userIndex == -1) {
            return null
        }

        val hasSelectAll = items[0] is SelectAllItem
        return SelectionChange(items[userIndex] as FriendUser, hasSelectAll, selected)
    }

    private fun toPickerUser(friend: PickerFriend): FriendUser {
        return with (friend) {
            // A configured option applies when its condition holds: MSG_BLOCKED only when b()
            // returns false and NOT_FRIEND only when k() returns false (a null counts as true),
            // REGISTERED and UNREGISTERED on h(), and CUSTOM when j() is among the uuids listed
            // for that option's message.
            val disableOptions = params.disableSelectOptions.mapNotNull { disableOption ->
                when (disableOption.reason) {
                    DisableSelectReason.MSG_BLOCKED -> disableOption.takeIf { !(b() ?: true) }
                    DisableSelectReason.REGISTERED -> disableOption.takeIf { h() }
                    DisableSelectReason.UNREGISTERED -> disableOption.takeIf { !h() }
                    DisableSelectReason.NOT_FRIEND -> disableOption.takeIf { !(k() ?: true) }
                    DisableSelectReason.CUSTOM -> {
                        if (customMessageUuids[disableOption.message.orEmpty()].orEmpty().contains(j())) {
                            disableOption
                        } else {
                            null
                        }
                    }
                    else -> null
                }
            }
            FriendUser(
                e(),
                j(),
                f(),
                g(),
                disableOptions.ifEmpty { null },
                d(),
                false,
                c()
            )
        }
    }

    private fun setUserSelected(user: FriendUser, selected: Boolean) {
        // A user may appear in the list twice
        val indexStart = items.indexOf(user)
        val indexEnd = items.lastIndexOf(user)

        (items[indexStart] as? FriendUser)?.selected = selected
        if (indexStart != indexEnd) {
            (items[indexEnd] as? FriendUser)?.selected = selected
        }
    }

    private fun updateSelectAllState() {
        val selectAllIndex = items.indexOfFirst { it is SelectAllItem }
        // Without disable options every listed user counts; otherwise only rows with no options
        // count. Example: 5 listed, 2 disabled, 3 selected gives allSelected true.
        val enabledItemCount = if (params.disableSelectOptions.isEmpty()) {
            getListedUsers().size
        } else {
            getListedUsers().count { it.disableOptions == null }
        }
        val allSelected = enabledItemCount == selectedUsers.size

        // The allSelected field is updated only when a select-all row exists.
        if (selectAllIndex != -1) {
            (items[selectAllIndex] as? SelectAllItem)?.checked = allSelected
            this.allSelected = allSelected
        }
    }

    /**
     * A missing scope entry leaves id and allowed null, and masks the nickname and drops the image
     * unless noMask is set.
     */
    private fun toSelectedUser(user: FriendUser, noMask: Boolean, pickerUserScopes: Map<Long?, PickerUserScope>): SelectedUser {
        with (pickerUserScopes[user.id]) {
            val noMsc = this?.d() == true
            val noProfile = this?.c() == true

            return SelectedUser(
                if (pickerUserScopes[user.id] != null) user.id else null,
                user.name,
                if (noMask || noMsc) {
                    user.nickname
                } else run {
                    // Mask the latter part of the nickname
                    val source = user.nickname.orEmpty()

                    // Count characters
                    val breakIterator = BreakIterator.getCharacterInstance()
                    breakIterator.setText(source)
                    var charCount = 0
                    // The loop counts boundaries after the first, which is the character count;
                    // empty and one-character names are returned unmasked.
                    while (breakIterator.next() != BreakIterator.DONE) {
                        charCount++
                    }
                    if (charCount <= 1) return@run source

                    // Grapheme clusters
                    val graphemes = mutableListOf<String>()
                    // Takes the code point starting at each boundary and stops at the end of the
                    // string, so graphemes ends up with charCount entries.
                    with(BreakIterator.getCharacterInstance()) {
                        setText(source)
                        graphemes.add(String(Character.toChars(source.codePointAt(current()))))
                        while (next() != BreakIterator.DONE && current() < source.length) {
                            graphemes.add(String(Character.toChars(source.codePointAt(current()))))
                        }
                    }
                    // Three characters keep the first and last: "abc" becomes "a*c".
                    if (charCount == 3) return@run graphemes[0] + '*' + graphemes[2]

                    val output = StringBuilder()
                    // Keeps the first charCount / 2 characters and stars the rest: "ab" gives
                    // "a*", "abcde" gives "ab***".
                    for (index in 0 until charCount) {
                        if (index < charCount / 2) {
                            output.append(graphemes[index])
                        } else {
                            output.append("*")
                        }
                    }
                    output.toString()
                },
                user.profileImage.takeIf { (noMask || noProfile) && !it.isNullOrBlank() },
                user.allowed.takeIf { this?.a() == true }
            )
        }
    }
}
