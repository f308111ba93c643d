/*
 * Checks that init sets the app key, the application context, a custom scheme and the default
 * hosts, and that a later init with explicit scheme and hosts replaces them.
 */
package com.kakao.sdk.common

import android.content.Context
import com.kakao.sdk.common.model.ServerHosts
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class KakaoSdkTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun initSetsWhatThePartsRead() {
        KakaoSdk.init(context, "appkey1")
        assertEquals("appkey1", KakaoSdk.appKey)
        // With no scheme given, it is kakao followed by the app key: appkey1 gives kakaoappkey1.
        assertEquals("kakaoappkey1", KakaoSdk.applicationContextInfo.customScheme)
        assertEquals("kapi.kakao.com", KakaoSdk.hosts.kapi)
        assertEquals(context, KakaoSdk.applicationContextInfo.applicationContext)

        // a second init replaces the first
        KakaoSdk.init(context, "appkey2", "myscheme", ServerHosts(kapi = "localhost:1", kauth = "localhost:2"))
        assertEquals("appkey2", KakaoSdk.appKey)
        assertEquals("myscheme", KakaoSdk.applicationContextInfo.customScheme)
        // Hosts given to ServerHosts replace the defaults: kapi becomes localhost:1 and kauth
        // localhost:2.
        assertEquals("localhost:1", KakaoSdk.hosts.kapi)
        assertEquals("localhost:2", KakaoSdk.hosts.kauth)
        assertEquals(false, KakaoSdk.isAutomotive())
    }
}
