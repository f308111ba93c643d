package com.kakao.sdk.stub

import com.google.gson.JsonParser

/** Stand-in for the service's register of apps, which the speech engine's stand-ins ask: stub-data.json's apps. */
object Apps {
    @JvmStatic
    fun known(appKey: String?): Boolean = Apps::class.java.getResourceAsStream("/stub-data.json")!!.reader().use { data ->
        JsonParser.parseReader(data).asJsonObject.getAsJsonArray("apps").any { it.asJsonObject["app_key"].asString == appKey }
    }
}
