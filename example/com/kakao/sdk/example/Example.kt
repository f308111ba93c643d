package com.kakao.sdk.example

import com.kakao.sdk.common.KakaoSdk
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The short example: Robolectric plays the app that hosts the SDK. Run it with the README's example command.
 */
@RunWith(RobolectricTestRunner::class)
class Example {
    @Test
    fun run() {
        // the app's start: init the SDK with its app key
        KakaoSdk.init(RuntimeEnvironment.getApplication(), "example-app-key")
        println("SDK started: app key ${KakaoSdk.appKey}, API host ${KakaoSdk.hosts.kapi}, scheme ${KakaoSdk.applicationContextInfo.customScheme}")
    }
}
