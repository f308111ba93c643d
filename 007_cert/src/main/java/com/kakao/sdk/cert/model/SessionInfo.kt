package com.kakao.sdk.cert.model

import java.util.Date

/**
 * @suppress
 */
data class SessionInfo(val userId: Long?, val sessionStartAt: Date, val sessionEndAt: Date)
