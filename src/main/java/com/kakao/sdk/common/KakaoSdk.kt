/*
 * Holds the process-wide settings that the network and link code read. init builds the
 * ApplicationContextInfo and picks the server hosts, and appKey, hosts and isAutomotive read them
 * back. Both lateinit properties are assigned only in init. Reading appKey, hosts,
 * applicationContextInfo or isAutomotive before init therefore throws
 * UninitializedPropertyAccessException.
 */
package com.kakao.sdk.common

import android.content.Context
import android.content.pm.PackageManager
import com.kakao.sdk.common.model.ApplicationContextInfo
import com.kakao.sdk.common.model.ServerHosts

/**
 * The SDK's start: an app calls [init] once, before any other call, with its app key. A later call replaces what the
 * earlier one set here; the clients the SDK builds on their first use keep the hosts and app they read then.
 */
object KakaoSdk {

    /** The app and context information the SDK reads after [init]. */
    @JvmStatic
    lateinit var applicationContextInfo: ApplicationContextInfo
        private set

    /** The server hosts the SDK calls. */
    @JvmStatic
    lateinit var hosts: ServerHosts
        private set

    /** The app key given to [init]. */
    @JvmStatic
    val appKey: String
        get() = applicationContextInfo.appKey

    /**
     * @param context any context of the app; its application context is kept
     * @param appKey the app's native app key
     * @param customScheme the scheme that redirects back to the app; "kakao${appKey}" by default
     * @param hosts the server hosts; the service's own hosts by default
     */
    @JvmStatic
    @JvmOverloads
    fun init(
        context: Context,
        appKey: String,
        customScheme: String? = null,
        hosts: ServerHosts? = null,
    ) {
        // A new ApplicationContextInfo opens shared preferences named after this app key, so a
        // later init with another key reads and writes a separate preferences file.
        applicationContextInfo = ApplicationContextInfo(context, appKey, customScheme ?: "kakao$appKey")
        // A null argument gives a ServerHosts with every host at its default.
        this.hosts = hosts ?: ServerHosts()
    }

    /** Whether the app runs on an automotive device. */
    @JvmStatic
    fun isAutomotive(): Boolean =
        applicationContextInfo.applicationContext.packageManager
            .hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE)
}
