package com.kakao.sdk.common

import android.content.Context
import com.kakao.sdk.common.model.ServerHosts
import com.kakao.sdk.common.util.KakaoJson
import com.kakao.sdk.talk.model.MessageSendResult
import com.kakao.sdk.talk.model.Order
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class KakaoSdkTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Serializable
    data class Dated(@Contextual val at: Date)

    @Test
    fun initSetsWhatThePartsRead() {
        KakaoSdk.init(context, "appkey1")
        assertEquals("appkey1", KakaoSdk.appKey)
        assertEquals("kakaoappkey1", KakaoSdk.applicationContextInfo.customScheme)
        assertEquals("kapi.kakao.com", KakaoSdk.hosts.kapi)
        assertEquals(context, KakaoSdk.applicationContextInfo.applicationContext)

        // a second init replaces the first
        KakaoSdk.init(context, "appkey2", "myscheme", ServerHosts(kapi = "localhost:1", kauth = "localhost:2"))
        assertEquals("appkey2", KakaoSdk.appKey)
        assertEquals("myscheme", KakaoSdk.applicationContextInfo.customScheme)
        assertEquals("localhost:1", KakaoSdk.hosts.kapi)
        assertEquals("localhost:2", KakaoSdk.hosts.kauth)
        assertEquals(false, KakaoSdk.isAutomotive())
    }

    @Test
    fun jsonRules() {
        // a first-commit model, by its serial names
        val text = """{"successful_receiver_uuids":["a","b"],"failure_infos":[{"code":-1,"msg":"m","receiver_uuids":["c"]}],"extra":1}"""
        val result = KakaoJson.json.decodeFromString(MessageSendResult.serializer(), text)
        assertEquals(listOf("a", "b"), result.successfulReceiverUuids)
        assertEquals(listOf("c"), result.failureInfos!![0].receiverUuids)
        assertEquals(result, KakaoJson.json.decodeFromString(MessageSendResult.serializer(), KakaoJson.json.encodeToString(MessageSendResult.serializer(), result)))
        assertEquals("\"desc\"", KakaoJson.json.encodeToString(Order.serializer(), Order.DESC))

        // a Date field
        val dated = KakaoJson.json.decodeFromString(Dated.serializer(), """{"at":"2020-01-02T03:04:05Z"}""")
        assertEquals(1577934245000L, dated.at.time)
        assertEquals("""{"at":"2020-01-02T03:04:05Z"}""", KakaoJson.json.encodeToString(Dated.serializer(), dated))
    }
}
