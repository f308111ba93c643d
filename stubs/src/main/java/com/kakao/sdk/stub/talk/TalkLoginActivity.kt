package com.kakao.sdk.stub.talk

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.kakao.sdk.common.KakaoSdk
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Stand-in for the messenger app's login screen: answers kakaotalk://oauth/authorize by asking the API-server
 * stand-in to authorize the request for the account signed in to the messenger app, and returns the redirect it
 * answers (the app's scheme with the code, or the error) as its result.
 */
class TalkLoginActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val uri = intent.data ?: return finish()
        val form = FormBody.Builder().apply {
            uri.queryParameterNames.forEach { name -> add(name, uri.getQueryParameter(name).orEmpty()) }
        }.build()
        val request = Request.Builder().url("https://${KakaoSdk.hosts.kauth}/talk/oauth/authorize").post(form).build()
        val location = OkHttpClient.Builder().followRedirects(false).build().newCall(request).execute().use { it.header("Location") }
        if (location == null) {
            setResult(RESULT_CANCELED)
        } else {
            setResult(RESULT_OK, Intent().setData(Uri.parse(location)))
        }
        finish()
    }
}
