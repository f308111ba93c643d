/*
 * Gathers what the SDK needs about the app from one context and the app key: the application
 * context, a private preferences file per app key, and a hash of the signing certificate that is
 * computed on first read.
 */
package com.kakao.sdk.common.model

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.util.Base64
import java.security.MessageDigest

/**
 * The app's context and identity as the SDK reads them.
 */
class ApplicationContextInfo(context: Context, val appKey: String, val customScheme: String) {
    /**
     * Keeping the application context, not the caller's activity, lets this object live as long as
     * the process without holding a screen.
     */
    val applicationContext: Context = context.applicationContext ?: context

    val sharedPreferences: SharedPreferences =
        applicationContext.getSharedPreferences("com.kakao.sdk.$appKey", Context.MODE_PRIVATE)

    /** Base64 of the SHA-1 of the app's signing certificate. */
    val signingKeyHash: String by lazy {
        @Suppress("DEPRECATION")
        val signatures = applicationContext.packageManager
            .getPackageInfo(applicationContext.packageName, PackageManager.GET_SIGNATURES).signatures
        // Only the first certificate counts, and an app with no signatures gives an empty string.
        signatures.orEmpty().firstOrNull()?.let {
            // NO_WRAP keeps the text on one line, as the KA header value that carries it needs.
            Base64.encodeToString(MessageDigest.getInstance("SHA").digest(it.toByteArray()), Base64.NO_WRAP)
        }.orEmpty()
    }
}
