package com.kakao.sdk.stub.talk

import android.app.Activity
import android.os.Bundle
import com.kakao.sdk.common.KakaoSdk
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Stand-in for the messenger app's sign screen: answers kakaotalk://me/cert/sign?tx_id=.. by signing the
 * transaction on the API-server stand-in as the account signed in to the messenger app, then goes back.
 */
class TalkSignActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.data?.getQueryParameter("tx_id")?.let { txId ->
            val request = Request.Builder().url("https://${KakaoSdk.hosts.kapi}/talk/cert/sign")
                .post(FormBody.Builder().add("tx_id", txId).build()).build()
            OkHttpClient().newCall(request).execute().close()
        }
        finish()
    }
}
