/*
 * SelectAll defines no equality, so each instance is a distinct row. Chat's copy() leaves checked
 * false, since checked sits outside the constructor.
 */
package com.kakao.sdk.partner.friend.model

/**
 * A row of the chat list, or the select-all row of the chat member picker.
 */
sealed class ChatItem : Item() {
    /**
     * A chat. [checked] is not part of equality.
     */
    data class Chat(
        val id: Long,
        val title: String?,
        val titleSource: String,
        val imageUrl: String?,
        val memberCount: Int?,
        val displayMemberImages: List<String>?,
        val chatType: PickerChatType,
    ) : ChatItem() {
        var checked: Boolean = false
    }

    class SelectAll : ChatItem()
}
