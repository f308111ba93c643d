/*
 * Maps the library screen's resource keys onto the app's own resources and keeps the first
 * recognized text in heard, which the example test waits for.
 */
package com.kakao.sdk.example

import com.kakao.sdk.newtoneapi.SpeechRecognizerActivity

/**
 * The speech-recognition screen in an app: the library's layout, ids and texts (named speech_ + the key), and what
 * the app does with the text heard.
 */
class SpeechActivity : SpeechRecognizerActivity() {
    var heard: String? = null

    override fun onResourcesWillInitialize() {
        // A key named VIEW_X resolves the layout speech_view_x; other keys resolve the id of the
        // same lowercased name.
        for (key in RES_VIEWID.values()) putViewId(key, resources.getIdentifier("speech_" + key.name.lowercase(), if (key.name.startsWith("VIEW_")) "layout" else "id", packageName))
        for (key in RES_STRINGS.values()) putString(key, getString(resources.getIdentifier("speech_" + key.name.lowercase(), "string", packageName)))
    }

    override fun onRecognitionSuccess(result: List<String>, isSpeechFinal: Boolean) {
        // Keeps only the first candidate, whether or not isSpeechFinal is set.
        heard = result[0]
    }
}
