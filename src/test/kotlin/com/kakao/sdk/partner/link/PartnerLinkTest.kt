/*
 * Drives RxLinkClient's partner sharing calls against the local ApiServer and follows each
 * result's intent into TalkLinkActivity to read what that activity shows. setUp starts the server
 * and points all three SDK hosts at it before any call, so template lookup and validation happen
 * there. Each test builds a request and checks the returned intent's URI or the displayed text.
 * One test checks that an unknown template id surfaces as an ApiError.
 */
package com.kakao.sdk.partner.link

import android.widget.TextView
import com.kakao.sdk.common.KakaoSdk
import com.kakao.sdk.common.model.ApiError
import com.kakao.sdk.common.model.ApiErrorCause
import com.kakao.sdk.common.model.ServerHosts
import com.kakao.sdk.link.RxLinkClient
import com.kakao.sdk.stub.ApiServer
import com.kakao.sdk.stub.talk.TalkLinkActivity
import com.kakao.sdk.template.model.Link
import com.kakao.sdk.template.model.TextTemplate
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PartnerLinkTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * A getter, read at each use, so the client is fetched only after setUp has initialized the
     * SDK.
     */
    private val link get() = RxLinkClient.instance

    @Before
    fun setUp() {
        val server = ApiServer.start()
        KakaoSdk.init(context, "stub-app-key", hosts = ServerHosts(server.host, server.host, server.host))
    }

    /** What the messenger app's stand-in shows when the result's intent starts it. */
    private fun received(intent: android.content.Intent): String {
        assertEquals(TalkLinkActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(TalkLinkActivity::class.java, intent).setup().get()
            .window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0).let { (it as TextView).text.toString() }
    }

    @Test
    fun customTemplate() {
        val result = link.customTemplateForPartner(context, "stub-target-app-key", 3001, mapOf("name" to "Bora", "extra" to "x"), mapOf("cb" to "1")).blockingGet()
        // The template uses only name, so the unused extra argument comes back as the only warning
        // key.
        assertEquals(setOf("extra"), result.warningMsg!!.keys)
        val uri = result.intent.data!!
        assertEquals("Hello Bora", JSONObject(uri.getQueryParameter("template_json")!!).getString("title"))
        // The extras map is serialized into a JSON string stored under lcba, and that string is
        // compared here as text.
        assertEquals("{\"cb\":\"1\"}", JSONObject(uri.getQueryParameter("extras")!!).getString("lcba"))
        assertTrue(received(result.intent).contains("for stub-target-app-key"))

    }

    @Test
    fun defaultTemplate() {
        val template = TextTemplate("Weekend hike?", Link(webUrl = "https://developers.example"))
        val result = link.defaultTemplateForPartner(context, "stub-target-app-key", template).blockingGet()
        assertTrue(received(result.intent).contains("\"object_type\":\"text\""))
    }

    @Test
    fun scrapTemplate() {
        val result = link.scrapTemplateForPartner(context, "stub-target-app-key", "https://developers.example/page").blockingGet()
        assertTrue(received(result.intent).contains("developers.example"))
    }

    @Test
    fun unknownTemplateIsAnApiError() {
        // Template 9999 is one the server does not know, and the failure arrives as an ApiError
        // thrown from blockingGet.
        val error = assertThrows(ApiError::class.java) { link.customTemplateForPartner(context, "stub-target-app-key", 9999).blockingGet() }
        assertEquals(ApiErrorCause.IllegalParams, error.reason)
    }
}
