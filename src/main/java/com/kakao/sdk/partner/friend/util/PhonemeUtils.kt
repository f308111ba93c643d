/*
 * Works on Unicode code points: a precomposed Hangul syllable maps to its initial consonant by
 * division, and any other letter is upper-cased. The first-phoneme lookup and the matcher share
 * that mapping through initial, while startsWith ranks scripts for sorting.
 */
package com.kakao.sdk.partner.friend.util

/**
 * Phonemes for search and sorting: the initial consonant of a Hangul syllable, the kind of script a name starts
 * with, and matching a search text against a name, initial consonants included.
 */
object PhonemeUtils {
    private const val HANGUL_BASE = 0xAC00
    private const val HANGUL_LAST = 0xD7A3

    /** The initial consonants (compatibility jamo) in syllable order. */
    private const val INITIALS = "ㄱㄲㄴㄷㄸㄹㅁㅂㅃㅅㅆㅇㅈㅉㅊㅋㅌㅍㅎ"

    /**
     * The first letter's phoneme as a code point: a Hangul syllable's initial consonant, else the letter in upper
     * case.
     */
    fun String.getFirstPhoneme(): Int = initial(Character.codePointAt(this, 0))

    /**
     * The script class a code point belongs to, as the comparators rank them: 1 Hangul, 2 kana, 3 Latin,
     * 4 Cyrillic, 5 Thai, 6 Arabic, 7 Han, 8 digits, 9 anything else.
     */
    fun Int.startsWith(): Int = when {
        // Compatibility jamo (U+3131..U+318E), such as a lone "ㄱ", rank with full syllables as
        // Hangul.
        this in HANGUL_BASE..HANGUL_LAST || this in 0x3131..0x318E -> 1
        Character.UnicodeScript.of(this) == Character.UnicodeScript.HIRAGANA ||
            Character.UnicodeScript.of(this) == Character.UnicodeScript.KATAKANA -> 2
        // Latin counts only for letters, and ASCII digits belong to the common script, so they
        // fall through to rank 8.
        Character.isLetter(this) && Character.UnicodeScript.of(this) == Character.UnicodeScript.LATIN -> 3
        Character.UnicodeScript.of(this) == Character.UnicodeScript.CYRILLIC -> 4
        Character.UnicodeScript.of(this) == Character.UnicodeScript.THAI -> 5
        Character.UnicodeScript.of(this) == Character.UnicodeScript.ARABIC -> 6
        Character.UnicodeScript.of(this) == Character.UnicodeScript.HAN -> 7
        Character.isDigit(this) -> 8
        else -> 9
    }

    /**
     * Whether [text] holds [search], ignoring case; an initial consonant in [search] matches any syllable that starts
     * with it ("ㄱㅅ" matches "감사").
     */
    fun isMatch(text: String, search: String): Boolean {
        val query = search.trim()
        if (query.isEmpty()) return true
        // Tries every start where the query fits, and a query longer than the text gives an empty
        // range and false. Example: text "감사합니다" with query "ㄱㅅ" matches at start 0, since 감
        // starts with ㄱ and 사 with ㅅ.
        return (0..text.length - query.length).any { start ->
            query.indices.all { i ->
                val t = text[start + i]
                val q = query[i]
                t.equals(q, ignoreCase = true) || (q in INITIALS && initial(t.code) == q.code)
            }
        }
    }

    /**
     * Each initial covers 21 medials × 28 finals = 588 syllables. 사 is U+C0AC, 5292 past the base,
     * and 5292 / 588 = 9, which picks ㅅ from INITIALS.
     */
    private fun initial(codePoint: Int): Int =
        if (codePoint in HANGUL_BASE..HANGUL_LAST) INITIALS[(codePoint - HANGUL_BASE) / (21 * 28)].code
        else Character.toUpperCase(codePoint)
}
