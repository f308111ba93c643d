package com.kakao.sdk.friend.result

import android.graphics.Bitmap

/**
 * 디코딩 결과
 */
internal data class DecodingResult(val bitmap: Bitmap?, val error: String?, val callback: (Bitmap) -> Unit)
