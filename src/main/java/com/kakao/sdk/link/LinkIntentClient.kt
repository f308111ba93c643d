/*
 * Turns a server-validated template into a launch intent for the messenger app.
 * linkResultFromResponse builds a send URI from the app key, the template and the extras. It pins
 * that URI to the resolving activity through IntentResolveClient and wraps it with the server's
 * messages in a LinkResult. It reads KakaoSdk.appKey, so init must have run first.
 */
package com.kakao.sdk.link

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.kakao.sdk.common.KakaoSdk
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause
import com.kakao.sdk.common.util.IntentResolveClient
import com.kakao.sdk.common.util.KakaoJson
import com.kakao.sdk.link.model.LinkResult
import com.kakao.sdk.link.model.ValidationResult

/**
 * Builds the messenger app's intent for a validated template message.
 */
class LinkIntentClient(private val intentResolveClient: IntentResolveClient = IntentResolveClient.instance) {
    /**
     * The intent that sends [response]'s template message from this app, for [targetAppKey]'s app, with
     * [serverCallbackArgs] for the server callback; NotSupported where no messenger app answers it.
     */
    fun linkResultFromResponse(
        context: Context,
        response: ValidationResult,
        serverCallbackArgs: Map<String, String>?,
        targetAppKey: String,
    ): LinkResult {
        val extras = mutableMapOf("target_app_key" to targetAppKey)
        // The callback args travel as JSON text inside the extras JSON, so they are encoded twice.
        // For example, args {a=1} give extras {"target_app_key":"…","lcba":"{\"a\":\"1\"}"}.
        serverCallbackArgs?.let { extras["lcba"] = KakaoJson.toJson(it) }
        // Uri.Builder percent-encodes each query value, so the JSON texts arrive intact.
        val uri = Uri.Builder().scheme("kakaolink").authority("send")
            .appendQueryParameter("appkey", KakaoSdk.appKey)
            .appendQueryParameter("linkver", "4.0")
            .appendQueryParameter("template_json", response.templateMsg.toString())
            .apply {
                // template_id and template_args appear only when the server returned them.
                response.templateId?.let { appendQueryParameter("template_id", it.toString()) }
                response.templateArgs?.let { appendQueryParameter("template_args", KakaoJson.toJson(it)) }
            }
            .appendQueryParameter("extras", KakaoJson.toJson(extras))
            .build()
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start the intent.
        val intent = intentResolveClient.resolveTalkIntent(context, Intent(Intent.ACTION_VIEW, uri))
            ?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            ?: throw ClientError(ClientErrorCause.NotSupported, "KakaoTalk not installed")
        return LinkResult(intent, response.warningMsg, response.argumentMsg)
    }
}
