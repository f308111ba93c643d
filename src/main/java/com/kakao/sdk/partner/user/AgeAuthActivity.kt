/*
 * Loads the page URI from the intent's bundle into a JavaScript-enabled WebView and watches
 * navigation for the return URL taken from that URI's own query. The receiver lives in a field
 * that send clears, so whichever of the redirect or onDestroy reports first is the caller's only
 * result.
 */
package com.kakao.sdk.partner.user

import android.annotation.SuppressLint
import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.os.ResultReceiver
import android.webkit.WebView
import android.webkit.WebViewClient
import com.kakao.sdk.auth.UnitResultReceiver
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause

/**
 * Shows the age-verification page that [AgeAuthIntentFactory] names, and hands the page's redirect to the return
 * URL back through the result receiver; closed before that, it hands back a cancel.
 */
class AgeAuthActivity : Activity() {
    private var resultReceiver: ResultReceiver? = null

    @SuppressLint("SetJavaScriptEnabled")
    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = intent.getBundleExtra("key.bundle")
        resultReceiver = bundle?.getParcelable("key.result.receiver")
        val uri = bundle?.getParcelable<Uri>("key.full_authorize_uri")
        val returnUrl = uri?.getQueryParameter(Constants.RETURN_URL)
        // Finishing here still runs onDestroy, so a caller whose receiver was read gets the cancel
        // error instead of no answer.
        if (uri == null || returnUrl == null) {
            finish()
            return
        }
        val webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // A prefix match, so the return URL with any query added ends the page; returning
                // false lets every other URL load in the WebView.
                if (!url.startsWith(returnUrl)) return false
                send(RESULT_OK, Bundle().apply { putParcelable(UnitResultReceiver.KEY_URL, Uri.parse(url)) })
                finish()
                return true
            }
        }
        setContentView(webView)
        webView.loadUrl(uri.toString())
    }

    override fun onDestroy() {
        // Runs on every exit, after a success too; by then send has cleared the receiver, so only
        // a page closed early reports Cancelled.
        send(RESULT_CANCELED, Bundle().apply { putSerializable(UnitResultReceiver.KEY_EXCEPTION, ClientError(ClientErrorCause.Cancelled)) })
        super.onDestroy()
    }

    /** Sends the first result only. */
    private fun send(resultCode: Int, resultData: Bundle) {
        resultReceiver?.send(resultCode, resultData)
        resultReceiver = null
    }
}
