/*
 * Builds the Intent that opens the age-verification web screen. On automotive builds it uses an
 * activity loaded by name, otherwise AgeAuthActivity, and it packs the result receiver and full
 * URI into one bundle extra.
 */
package com.kakao.sdk.partner.user

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.ResultReceiver
import com.kakao.sdk.common.KakaoSdk
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause

internal object AgeAuthIntentFactory {
    fun ageAuth(context: Context, uri: Uri, resultReceiver: ResultReceiver): Intent {
        val intentClass = when {
            KakaoSdk.isAutomotive() -> {
                try {
                    // The class is looked up by name, so this code needs no compile-time link to
                    // it. If the class is missing at runtime, a ClientError asks the caller to
                    // initialize with initForAutomotive.
                    Class.forName("com.kakao.sdk.automotive.AutomotiveWebViewActivity")
                } catch (e: ClassNotFoundException) {
                    throw ClientError(
                        ClientErrorCause.IllegalState,
                        "Please initialize the SDK using 'KakaoSdk.initForAutomotive()'"
                    )
                }
            }
            else -> AgeAuthActivity::class.java
        }
        return Intent(context, intentClass).apply {
            putExtra(
                "key.bundle",
                Bundle().apply {
                    putParcelable("key.result.receiver", resultReceiver)
                    putParcelable("key.full_authorize_uri", uri)
                }
            )
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }
}
