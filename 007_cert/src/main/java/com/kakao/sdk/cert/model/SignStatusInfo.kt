package com.kakao.sdk.cert.model

import android.os.Parcelable
import java.util.Date
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code; each null Date means that time is absent.
 */
@Parcelize
data class SignStatusInfo(
    val txId: String,
    val requestedAt: Date?, // 전자서명 요청 시간
    val requestExpiredAt: Date?, // 전자서명 요청 만료 시간
    val signedAt: Date? // 전자서명 완료 시간
) : Parcelable
