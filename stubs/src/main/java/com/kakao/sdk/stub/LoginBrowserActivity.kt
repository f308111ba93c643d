/*
 * Unlike a browser, it shows nothing and runs no script. It posts typed into the first post form
 * at once, then finishes.
 */
package com.kakao.sdk.stub

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import okhttp3.FormBody
import okhttp3.Request

/**
 * Stand-in for a browser and its user on the account login page: loads the page through [WebBrowser], fills its
 * form's fields with [typed] and posts it, follows the server's redirects and opens the one that leaves the web (the
 * app's scheme) as an intent.
 */
class LoginBrowserActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val page = WebBrowser.open(Request.Builder().url(intent.data.toString()).build(), ::openApp)
        val form = page?.let { (url, text) -> FORM.find(text)?.let { url.resolve(it.groupValues[1].replace("&amp;", "&")) } }
        if (form != null) {
            WebBrowser.open(Request.Builder().url(form).post(FormBody.Builder().apply { typed.forEach { (name, value) -> add(name, value) } }.build()).build(), ::openApp)
        }
        finish()
    }

    /** Opens an address that leaves the web as an intent. */
    private fun openApp(url: String): Boolean {
        if (url.startsWith("http")) return false
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        return true
    }

    companion object {
        private val FORM = Regex("<form method=\"post\" action=\"([^\"]*)\"")

        /** What the user types into the page's form, by field name. */
        @JvmStatic
        var typed: Map<String, String> = emptyMap()
    }
}
