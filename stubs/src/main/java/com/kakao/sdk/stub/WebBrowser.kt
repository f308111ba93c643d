package com.kakao.sdk.stub

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Stand-in for the device's web engine, which a WebView lacks under Robolectric: loads the address a WebView was
 * last asked to show, over HTTPS, and follows the page's redirects, offering each new address to the view's
 * WebViewClient first, as the engine does.
 */
object WebBrowser {
    private val client by lazy { OkHttpClient.Builder().followRedirects(false).followSslRedirects(false).build() }

    /** Loads [view]'s address; gives back the text of the page it stops at, or null where the WebViewClient took an address. */
    fun load(view: WebView): String? {
        var url = view.url ?: return null
        while (true) {
            val response = client.newCall(Request.Builder().url(url).build()).execute()
            val location = response.header("Location")
            val body = response.use { it.body?.string() }
            if (!response.isRedirect || location == null) return body.also { view.webViewClient.onPageFinished(view, url) }
            url = response.request.url.resolve(location)?.toString() ?: location
            if (view.webViewClient.shouldOverrideUrlLoading(view, Navigation(Uri.parse(url)))) return null
        }
    }

    private class Navigation(private val uri: Uri) : WebResourceRequest {
        override fun getUrl() = uri
        override fun isForMainFrame() = true
        override fun isRedirect() = true
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
}
