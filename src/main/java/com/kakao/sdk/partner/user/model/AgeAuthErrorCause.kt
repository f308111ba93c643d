/*
 * Each cause carries the numeric status of the page's redirect; UNKNOWN, carrying -1, is the entry
 * marked @UnknownValue.
 */
package com.kakao.sdk.partner.user.model

import com.kakao.sdk.common.json.UnknownValue
import com.kakao.sdk.common.model.Description

/**
 * 연령 인증 페이지가 돌려준 실패 사유: 리다이렉트의 status 값
 */
enum class AgeAuthErrorCause(val status: Int) {
    @Description("The verified age is under the age limit.")
    UNDER_AGE_LIMIT(1),

    @Description("The user's age is not verified at the requested level.")
    NOT_VERIFIED(2),

    @UnknownValue
    UNKNOWN(-1)
}
