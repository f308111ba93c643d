/*
 * Runs as a plain JUnit test, so reading the app key or hosts before init throws
 * UninitializedPropertyAccessException, the lateinit error.
 */
package com.kakao.sdk.common

import org.junit.Assert.assertThrows
import org.junit.Test

/** Outside Robolectric's sandbox, so no earlier test has started the SDK: an app's call before its init. */
class KakaoSdkMissingInitTest {
    @Test
    fun callsBeforeInitFail() {
        assertThrows(UninitializedPropertyAccessException::class.java) { KakaoSdk.appKey }
        assertThrows(UninitializedPropertyAccessException::class.java) { KakaoSdk.hosts }
    }
}
