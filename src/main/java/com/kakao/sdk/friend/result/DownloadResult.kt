package com.kakao.sdk.friend.result

import android.graphics.Bitmap
import android.widget.ImageView

/**
 * 다운로드 결과
 */
internal data class DownloadResult(val bitmap: Bitmap?, val error: String?, val target: ImageView)
