package com.kakao.sdk.stub

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Stand-in for a browser and its user on the account login page: loads the page, fills its form's fields with
 * [typed] and posts it, follows the server's redirects and opens the last one (the app's scheme) as an intent.
 */
class LoginBrowserActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val client = OkHttpClient.Builder().followRedirects(false).build()
        var request: Request? = Request.Builder().url(intent.data.toString()).build()
        while (request != null) {
            val url = request.url
            request = client.newCall(request).execute().use { response ->
                val location = response.header("Location")
                val form = FORM.find(response.body?.string().orEmpty())
                when {
                    location != null && !location.startsWith("http") -> {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(location)))
                        null
                    }
                    location != null -> Request.Builder().url(url.resolve(location)!!).build()
                    form != null -> Request.Builder().url(url.resolve(form.groupValues[1].replace("&amp;", "&"))!!)
                        .post(FormBody.Builder().apply { typed.forEach { (name, value) -> add(name, value) } }.build()).build()
                    else -> null
                }
            }
        }
        finish()
    }

    companion object {
        private val FORM = Regex("<form method=\"post\" action=\"([^\"]*)\"")

        /** What the user types into the page's form, by field name. */
        @JvmStatic
        var typed: Map<String, String> = emptyMap()
    }
}
