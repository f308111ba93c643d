/*
 * Checks PhonemeUtils' search, where a query may mix whole syllables with bare initial consonants,
 * and its first-phoneme key, a code point turned back into a string here.
 */
package com.kakao.sdk.partner.friend.util

import com.kakao.sdk.partner.friend.util.PhonemeUtils.getFirstPhoneme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PhonemeUtilsTest {
    @Test
    fun searchMatchesInitialConsonantsAndIgnoresCase() {
        assertTrue(PhonemeUtils.isMatch("감사합니다", "ㄱㅅ"))
        assertTrue(PhonemeUtils.isMatch("감사합니다", "사ㅎ"))
        // The initials of 사과 run ㅅ then ㄱ, so the order of the query decides the match.
        assertFalse(PhonemeUtils.isMatch("사과", "ㄱㅅ"))
        assertTrue(PhonemeUtils.isMatch("Bora", "OR"))
        assertFalse(PhonemeUtils.isMatch("Bora", "ra!"))
    }

    @Test
    fun firstPhonemeGroupsHangulByInitialConsonant() {
        assertEquals("ㄱ", String(Character.toChars("가나".getFirstPhoneme())))
        assertEquals("ㅎ", String(Character.toChars("한".getFirstPhoneme())))
        assertEquals("B", String(Character.toChars("bora".getFirstPhoneme())))
    }
}
