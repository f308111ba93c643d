/*
 * Text helpers built on BreakIterator character boundaries, which group one user-perceived
 * character even when it spans several chars or code points.
 */
package com.kakao.sdk.partner.friend.util

import java.text.BreakIterator

internal object StringUtils {
    private const val MVS = '\u180e'
    private const val ZWSP = '\u200b'
    private const val ZWNJ = '\u200c'
    private const val ZWJ = '\u200d'
    private const val WJ = '\u2060'

    private val ZERO_WIDTH_CHARS = charArrayOf(MVS, ZWSP, ZWNJ, ZWJ, WJ)
    /**
     * Strips only leading and trailing zero-width characters; any inside the string stay.
     */
    fun String.trimZeroWidthChars(): String {
        return trim(*ZERO_WIDTH_CHARS)
    }

    fun String.graphemeLength(): Int {
        val breakIterator = BreakIterator.getCharacterInstance()
        breakIterator.setText(this)

        var count = 0

        // next() returns each boundary after the start, so the count equals the number of
        // characters; an empty string gives 0.
        while (breakIterator.next() != BreakIterator.DONE) {
            count++
        }

        return count
    }

    fun String.getParsedString(): List<String> {
        // Keeps only the first code point of each character. The string must be non-empty, because
        // codePointAt at index 0 throws otherwise.
        var point = Character.codePointAt(this, 0)
        var cnt = Character.charCount(point)
        var emoji = this.substring(0, cnt)
        val breakIterator = BreakIterator.getCharacterInstance()
        breakIterator.setText(this)
        val strings = mutableListOf(emoji)
        while (breakIterator.next() != BreakIterator.DONE && breakIterator.current() < this.length) {
            val charIndex = breakIterator.current() // 현재 문자의 시작 인덱스
            point = Character.codePointAt(this, charIndex)
            cnt = Character.charCount(point)
            emoji = this.substring(charIndex, charIndex + cnt)
            strings.add(emoji)
        }
        return strings
    }
}
