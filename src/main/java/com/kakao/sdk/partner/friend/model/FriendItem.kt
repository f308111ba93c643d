/*
 * User is the only friend row type, and its copy() leaves checked false because checked sits
 * outside the constructor. A non-null disableSelectReasons, even an empty list, makes the row
 * unpickable in the adapter.
 */
package com.kakao.sdk.partner.friend.model

/**
 * A friend row of the picker list.
 */
sealed class FriendItem : Item() {
    /**
     * A friend (or my profile). [checked] is not part of equality, so a row stays the same friend when it is ticked.
     */
    data class User(
        val id: Long?,
        val uuid: String,
        val nickname: String?,
        val profileImageUrl: String?,
        val disableSelectReasons: List<DisableSelectReason>? = null,
        val favorite: Boolean? = null,
        val isStoryFriendOnly: Boolean = false,
        val appRegistered: Boolean? = null,
    ) : FriendItem() {
        var checked: Boolean = false
    }
}
