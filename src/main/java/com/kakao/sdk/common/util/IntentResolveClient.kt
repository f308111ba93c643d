/*
 * Resolves an intent against the installed apps and returns a copy pinned to the matching
 * activity, so the system starts that activity directly. The shared instance is made on first use.
 */
package com.kakao.sdk.common.util

import android.content.Context
import android.content.Intent

/**
 * Finds the app that answers an intent.
 */
class IntentResolveClient {
    /** [intent] bound to the messenger app's activity that answers it, or null where none does. */
    fun resolveTalkIntent(context: Context, intent: Intent): Intent? {
        val info = context.packageManager.resolveActivity(intent, 0) ?: return null
        // Intent(intent) copies the intent, so the caller's own intent gets no explicit component.
        return Intent(intent).setClassName(info.activityInfo.packageName, info.activityInfo.name)
    }

    companion object {
        @JvmStatic
        val instance by lazy { IntentResolveClient() }
    }
}
