package com.kakao.sdk.friend.internal

/**
 * A friend list item: an [EmptySearchResult] placeholder, a [Header] or a [Divider].
 */
internal sealed class Item {
    internal object EmptySearchResult : Item()

    /**
     * A data class, so headers with equal titles compare equal.
     */
    internal data class Header(val title: String) : Item()

    internal object Divider : Item()
}
