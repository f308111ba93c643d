/*
 * Sorts entries by their phoneticNameForSorting. A null or blank key goes after any non-blank one,
 * and two blank keys tie. Non-blank keys are compared first by the startsWith() value of their
 * first phoneme, then by that phoneme itself, and finally by ordinary String.compareTo.
 */
package com.kakao.sdk.partner.friend.util

import com.kakao.sdk.partner.friend.util.PhonemeUtils.getFirstPhoneme
import com.kakao.sdk.partner.friend.util.PhonemeUtils.startsWith
import java.util.Comparator

class FriendOldComparator: Comparator<NameComparable> {
    override fun compare(o1: NameComparable?, o2: NameComparable?): Int {
        return compare(o1?.phoneticNameForSorting, o2?.phoneticNameForSorting)
    }

    fun compare(s1: String?, s2: String?): Int {
        if (s1.isNullOrBlank() && s2.isNullOrBlank()) {
            return 0
        }

        if (s1.isNullOrBlank()) {
            return 1
        }

        if (s2.isNullOrBlank()) {
            return -1
        }

        val leftC = s1.getFirstPhoneme()
        val rightC = s2.getFirstPhoneme()

        var result = leftC.startsWith() - rightC.startsWith()
        if (result == 0) {
            result = leftC - rightC
            if (result == 0)
                return s1.compareTo(s2)
        }
        return result
    }
}
