/*
 * Holds one shared FriendComparator and one FriendOldComparator and forwards string comparisons to
 * them.
 */
package com.kakao.sdk.partner.friend.util

object FriendManager {
    val comparator =  FriendComparator()
    private val oldComparator = FriendOldComparator()

    fun compare(s1: String?, s2: String?) = comparator.compare(s1, s2)
    fun compareForOld(s1: String?, s2: String?) = oldComparator.compare(s1, s2)
}
