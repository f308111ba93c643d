package com.kakao.sdk.partner.auth

import android.content.Context
import com.kakao.sdk.auth.RxAuthApiClient
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.auth.network.rxKauth
import com.kakao.sdk.network.ApiFactory
import com.kakao.sdk.partner.auth.model.AgeAuthLevel
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Each access builds a new Retrofit service from the rxKauth factory.
 */
private val authApi: RxPartnerAuthApi
    get() = ApiFactory.rxKauth.create(RxPartnerAuthApi::class.java)

/**
 * 단체 토큰을 사용해 액세스 토큰 발급 API 호출.
 * 단체 리프래시 토큰으로 반환된 `AccessTokenResponse`를 `OAuthToken`으로 변환해준다.
 * 그리고 `tokenManagerProvider`의 manager에 갱신된 토큰을 저장시켜준다.
 */
fun RxAuthApiClient.issueAccessToken(groupRefreshToken: String): Single<OAuthToken> {
    // Errors pass through handleAuthError before mapping, so the token is converted and stored
    // only for a successful response.
    return authApi.issueAccessToken(
        groupRefreshToken = groupRefreshToken,
        clientId = applicationInfo.appKey,
        androidKeyHash = contextInfo.signingKeyHash,
        approvalType = approvalType.value)
        .compose(RxAuthApiClient.handleAuthError())
        .map {
            OAuthToken.fromResponse(it)
        }
        .doOnSuccess {
            // The token is saved before the subscriber receives it.
            tokenManagerProvider.manager.setToken(it)
        }
}

/**
 * 성인인증 해주는 호출. 매개변수는 선택적인 값들이다.
 *
 * @param context
 * @param ageLimit 판단 기준 연령
 * @param authLevel 회원가입 절차를 통해 만 나이를 인증할 때 요구되는 인증 수준
 * @param skipTerms 인증 완료 시, 카카오톡 동의 화면을 스킵할 것인지 여부 (optional)
 * @param adultsOnly 만 14세가 아닌 사용자들의 유입경로를 막을 것인지 여부 (optional)
 * @param underAge 만 나이 인증 실패 시, 실패 사유에 명시된 최소 연령을 포함, 적용 대상 여부 (optional)
 */
@JvmOverloads
fun RxAuthApiClient.verifyAge(context: Context,
                                  ageLimit: Int? = null,
                                  authLevel: AgeAuthLevel? = null,
                                  skipTerms: Boolean? = null,
                                  adultsOnly: Boolean? = null,
                                  underAge: Boolean? = false): Completable {
    // ignoreElement drops the Unit, so completion means status 0 and every other outcome is an
    // error.
    return RxAgeAuthApiClient.instance.verifyAgeWithAuthentication(context, ageLimit, authLevel, skipTerms, adultsOnly, underAge).ignoreElement()
}
