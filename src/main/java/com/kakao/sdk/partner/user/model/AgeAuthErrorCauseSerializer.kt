package com.kakao.sdk.partner.user.model

import com.kakao.sdk.common.json.GenericEnumSerializer

/**
 * 본인 인증 에러 Serializer
 */
internal object AgeAuthErrorCauseSerializer :
    GenericEnumSerializer<AgeAuthErrorCause>(AgeAuthErrorCause::class.java)
