package com.kakao.sdk.partner.friend.imageloader.model

import android.graphics.Bitmap
import android.widget.ImageView

/**
 * Carries the target ImageView and the url loaded into it with the outcome; bitmap and error may each be null.
 */
data class DownloadResult(val bitmap: Bitmap?, val error: String?, val target: ImageView, val imageUrl: String)
