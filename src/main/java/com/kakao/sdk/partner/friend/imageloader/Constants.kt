/*
 * Shared limits, sentinels and handler message codes for the image loader.
 */
package com.kakao.sdk.partner.friend.imageloader

object Constants {
    const val MIN_DISK_CACHE_SIZE = 5L * 1024L * 1024L // 5MB
    const val MAX_DISK_CACHE_SIZE = 50L * 1024L * 1024L // 50MB
    const val NO_PLACEHOLDER = 0
    const val BASE_URL = "https://developers.kakao.com/"

    const val IMAGE_DOWNLOAD_COMPLETE = 0x1
    const val IMAGE_DOWNLOAD_FAIL = 0x2
}
