package com.kakao.sdk.partner.auth

import android.content.Context
import com.kakao.sdk.auth.AuthApiClient
import com.kakao.sdk.partner.user.AgeAuthManager
import com.kakao.sdk.partner.user.model.AgeAuthLevel

/**
 * 연령 인증 페이지에서 사용자의 나이를 인증합니다.
 *
 * @param context
 * @param ageLimit 판단 기준 연령
 * @param authLevel 만 나이를 인증할 때 요구되는 인증 수준
 * @param skipTerms 인증 완료 시, 동의 화면을 스킵할 것인지 여부
 * @param adultsOnly 성인만 사용할 수 있는 서비스인지 여부
 * @param underAge 미성년자에 대한 약관 및 연령 확인 절차 건너뛰기
 * @param callback 인증 성공 시 null, 실패 시 에러를 받습니다
 */
@JvmOverloads
fun AuthApiClient.verifyAge(
    context: Context,
    ageLimit: Int? = null,
    authLevel: AgeAuthLevel? = null,
    skipTerms: Boolean? = null,
    adultsOnly: Boolean? = null,
    underAge: Boolean? = false,
    callback: (Throwable?) -> Unit
) = AgeAuthManager.instance.verifyAgeWithAuthentication(context, ageLimit, authLevel, skipTerms, adultsOnly, underAge, callback)
