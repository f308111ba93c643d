/*
 * Knows only the app keys the seed data's apps list names, where the real service knows every app
 * registered with it.
 */
package com.kakao.sdk.stub

/** Stand-in for the service's register of apps, which the speech engine's stand-ins ask: stub-data.json's apps. */
object Apps {
    @JvmStatic
    fun known(appKey: String?): Boolean = seed().getAsJsonArray("apps").any { it.asJsonObject["app_key"].asString == appKey }
}
