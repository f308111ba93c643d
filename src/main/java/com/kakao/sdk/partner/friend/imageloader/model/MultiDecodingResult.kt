/*
 * Holds a nullable bitmap list or error, plus the list callback.
 */
package com.kakao.sdk.partner.friend.imageloader.model

import android.graphics.Bitmap

data class MultiDecodingResult(
        val bitmaps: List<Bitmap>?, val error: String?, val callback: (List<Bitmap>) -> Unit)
