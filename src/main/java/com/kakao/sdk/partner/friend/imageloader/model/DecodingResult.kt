/*
 * Holds a nullable bitmap or error, plus the callback awaiting it.
 */
package com.kakao.sdk.partner.friend.imageloader.model

import android.graphics.Bitmap

data class DecodingResult(val bitmap: Bitmap?, val error: String?, val callback: (Bitmap) -> Unit)
