package com.kakao.sdk.link.model

import android.content.Intent

/**
 * A validated template message: the [intent] that hands it to the messenger app, and the server's warnings and
 * argument messages about it.
 */
data class LinkResult(
    val intent: Intent,
    val warningMsg: Map<String, String>?,
    val argumentMsg: Map<String, String>?,
)
