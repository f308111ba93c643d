package com.kakao.sdk.stub

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Stand-in for the device's web engine, which a WebView lacks under Robolectric: loads the address a WebView was
 * last asked to show, over HTTPS, and follows the page's redirects, offering each new address to the view's
 * WebViewClient first, as the engine does. [LoginBrowserActivity] browses with it too.
 */
object WebBrowser {
    private val client by lazy { OkHttpClient.Builder().followRedirects(false).followSslRedirects(false).build() }

    /** Loads [view]'s address, and tells its WebViewClient of the page it stops at unless the client took an address. */
    fun load(view: WebView) {
        val (url, _) = open(Request.Builder().url(view.url ?: return).build()) {
            view.webViewClient.shouldOverrideUrlLoading(view, Navigation(Uri.parse(it)))
        } ?: return
        view.webViewClient.onPageFinished(view, url.toString())
    }

    /**
     * Sends [request] and follows the redirects, offering each new address to [take] first; gives back the address and
     * text of the page it stops at, or null where [take] took an address.
     */
    internal fun open(request: Request, take: (String) -> Boolean): Pair<HttpUrl, String>? {
        var next = request
        while (true) {
            val response = client.newCall(next).execute()
            val location = response.header("Location")
            val body = response.use { it.body?.string().orEmpty() }
            if (!response.isRedirect || location == null) return next.url to body
            val url = next.url.resolve(location)?.toString() ?: location
            if (take(url)) return null
            next = Request.Builder().url(url).build()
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
