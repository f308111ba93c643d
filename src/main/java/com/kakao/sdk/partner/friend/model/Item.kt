package com.kakao.sdk.partner.friend.model

/**
 * A picker list item: an [EmptySearchResult] placeholder, a [Header] or a [Divider]; [FriendItem] and [ChatItem]
 * hold the rows that can be picked.
 */
sealed class Item {
    object EmptySearchResult : Item()

    /**
     * A data class, so headers with equal titles compare equal.
     */
    data class Header(val title: String) : Item()

    object Divider : Item()
}
