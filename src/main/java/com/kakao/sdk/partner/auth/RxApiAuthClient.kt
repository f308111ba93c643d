package com.kakao.sdk.partner.auth

import com.kakao.sdk.auth.RxAuthApiClient
import com.kakao.sdk.auth.RxAuthApiManager
import com.kakao.sdk.auth.model.OAuthToken
import io.reactivex.rxjava3.core.Single

/**
 * 그룹 리프레시 토큰으로 엑세스 토큰 발급
 */
fun RxAuthApiClient.issueAccessToken(groupRefreshToken: String): Single<OAuthToken> =
    RxAuthApiManager.instance.issueAccessToken(groupRefreshToken)
