/*
 * Orders friend users by nickname, putting blank or missing names last. The remaining names are
 * grouped by the category that PhonemeUtils.startsWith gives for their first character, and names
 * in the same group are ordered by a Collator. A SortOrderable, picked from the system's primary
 * locale language, decides which categories come first. sortOrder and collator are derived
 * together and resetSortOrder rebuilds both, so a locale change takes effect only after calling
 * it.
 */
package com.kakao.sdk.partner.friend.util

import android.content.res.Resources

import androidx.core.os.ConfigurationCompat

import com.kakao.sdk.partner.friend.model.FriendItem
import com.kakao.sdk.partner.friend.util.PhonemeUtils.getFirstPhoneme
import com.kakao.sdk.partner.friend.util.PhonemeUtils.startsWith
import com.kakao.sdk.partner.friend.util.StringUtils.trimZeroWidthChars

import java.text.Collator
import java.util.Comparator
import java.util.Locale

class FriendComparator : Comparator<FriendItem.User> {

    companion object {
        private const val FIRST = 1
        private const val SECOND = 2
        private const val THIRD = 3
        private const val FOURTH = 4
        private const val UNKNOWN = 5

        private const val RUSSIAN = "ru"
        private const val THAI = "th"
        private const val ARABIC = "ar"
    }

    private var sortOrder = getSortOrder()
    private var collator = sortOrder.collator()

    // Picks the sort order from the language of the system's primary locale.
    private fun getSortOrder(): SortOrderable {
        val localeList = ConfigurationCompat.getLocales(Resources.getSystem().configuration)
        return if (localeList.isEmpty) {
            AlphabeticalSortOrder()
        } else {
            val lang = localeList[0]?.language
            when (lang) {
                Locale.KOREAN.language -> KoreanSortOrder()
                Locale.JAPANESE.language -> JapaneseSortOrder()
                RUSSIAN -> RussianSortOrder()
                THAI -> ThaiSortOrder()
                ARABIC -> ArabicSortOrder()
                Locale.CHINESE.language -> ChineseSortOrder()
                else -> AlphabeticalSortOrder(Locale(lang!!))
            }
        }
    }

    fun resetSortOrder() {
        sortOrder = getSortOrder()
        collator = sortOrder.collator()
    }

    /**
     * A null user or nickname becomes null and therefore sorts after every named user.
     */
    override fun compare(u1: FriendItem.User?, u2: FriendItem.User?): Int {
        val v1 = u1?.nickname?.trimZeroWidthChars()
        val v2 = u2?.nickname?.trimZeroWidthChars()
        return compare(v1, v2)
    }

    fun compare(s1: String?, s2: String?): Int {
        // Two blank values tie, and a single blank value sorts after the other.
        if (s1.isNullOrBlank() && s2.isNullOrBlank()) return 0
        if (s1.isNullOrBlank()) return 1
        if (s2.isNullOrBlank()) return -1

        // A leading surrogate is combined with the following char into one code point instead of
        // going through getFirstPhoneme.
        val pos1 = if (Character.isSurrogate(s1.first())) {
            Character.codePointAt(s1, 0).startsWith()
        } else {
            s1.getFirstPhoneme().startsWith()
        }
        val pos2 = if (Character.isSurrogate(s2.first())) {
            Character.codePointAt(s2, 0).startsWith()
        } else {
            s2.getFirstPhoneme().startsWith()
        }

        // Ranks lie between 1 and 5, so the difference cannot overflow; only equal ranks fall
        // through to the collator.
        return (sortOrder.order(pos1) - sortOrder.order(pos2))
            .let {
                if (it == 0) {
                    collator.compare(s1, s2)
                } else {
                    it
                }
            }
    }

    fun locale(): Locale = sortOrder.locale

    /**
     * Here category 3 ranks first and category 1 second, the reverse of KoreanSortOrder.
     */
    class AlphabeticalSortOrder(override val locale: Locale = Locale.ENGLISH) :
        SortOrderable {
        override fun first() = THIRD
        override fun second() = FIRST
    }

    class KoreanSortOrder : SortOrderable {
        override val locale: Locale
            get() = Locale.KOREAN

        override fun first() = FIRST
        override fun second() = THIRD
    }

    class JapaneseSortOrder : SortOrderable {
        override val locale: Locale
            get() = Locale.JAPANESE

        override fun first() = SECOND
        override fun second() = FIRST
    }

    class RussianSortOrder : SortOrderable {
        override val locale: Locale
            get() = Locale(RUSSIAN)

        override fun first() = FOURTH
        override fun second() = FIRST
    }

    class ThaiSortOrder : SortOrderable {
        override val locale: Locale
            get() = Locale(THAI)

        override fun first() = UNKNOWN
        override fun second() = FIRST
    }

    class ArabicSortOrder : SortOrderable {
        override val locale: Locale
            get() = Locale(ARABIC)

        override fun first() = UNKNOWN + 1
        override fun second() = FIRST
    }

    class ChineseSortOrder : SortOrderable {
        override val locale: Locale
            get() = Locale.CHINESE

        override fun first() = UNKNOWN + 2
        override fun second() = FIRST
    }

    interface SortOrderable {
        val locale: Locale

        fun first(): Int
        fun second(): Int

        /**
         * Maps a category to a rank: first() gives 1, second() gives 2, 8 gives 4, 9 gives 5, and
         * anything else gives 3. For KoreanSortOrder, categories 1, 3 and 2 rank 1, 2 and 3.
         */
        fun order(origin: Int): Int {
            return when (origin) {
                first() -> FIRST
                second() -> SECOND
                UNKNOWN + 3 -> UNKNOWN - 1
                UNKNOWN + 4 -> UNKNOWN
                else -> THIRD
            }
        }

        /**
         * Builds a new Collator on each call, so FriendComparator calls it once per sort-order
         * change and keeps the result.
         */
        fun collator(): Collator = Collator.getInstance(locale)
    }
}
