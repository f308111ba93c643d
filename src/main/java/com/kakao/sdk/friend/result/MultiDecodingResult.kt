package com.kakao.sdk.friend.result

import android.graphics.Bitmap

/**
 * 다중 디코딩 결과
 */
internal data class MultiDecodingResult(
    val bitmaps: List<Bitmap>?,
    val error: String?,
    val callback: (List<Bitmap>) -> Unit
)
