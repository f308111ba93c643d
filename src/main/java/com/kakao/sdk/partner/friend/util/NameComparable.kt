/*
 * Gives FriendOldComparator the key it sorts by; null or blank sorts last.
 */
package com.kakao.sdk.partner.friend.util

interface NameComparable {
    val phoneticNameForSorting: String?
}
