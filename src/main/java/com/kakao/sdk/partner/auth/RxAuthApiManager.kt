/*
 * Exchanges a group refresh token for an OAuth token via the kauth API, then stores the result
 * through the token manager.
 */
package com.kakao.sdk.partner.auth

import com.kakao.sdk.auth.RxAuthApiManager
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.auth.network.rxKauth
import com.kakao.sdk.network.ApiFactory
import io.reactivex.rxjava3.core.Single

/**
 * A getter with no backing field, so every access creates a fresh service from ApiFactory.rxKauth.
 */
private val authApi: RxPartnerAuthApi
    get() = with(ApiFactory.rxKauth) {
        create(RxPartnerAuthApi::class.java)
    }

/**
 * setToken runs only after the request, error handling and mapping all succeed.
 */
fun RxAuthApiManager.issueAccessToken(groupRefreshToken: String): Single<OAuthToken> =
    authApi.issueAccessToken(
        groupRefreshToken,
        applicationInfo.appKey,
        contextInfo.signingKeyHash,
        approvalType.value
    )
        .compose(RxAuthApiManager.handleAuthError())
        .map { OAuthToken.fromResponse(it) }
        .doOnSuccess { tokenManagerProvider.manager.setToken(it) }
