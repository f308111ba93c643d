/*
 * Checks issuing an access token from a refresh token against an ApiServer the test starts. Each
 * test points all three SDK hosts at that server and clears any stored token. It then calls
 * issueAccessToken and checks both what the call returns and what the token manager keeps.
 */
package com.kakao.sdk.partner.auth

import com.kakao.sdk.auth.RxAuthApiClient
import com.kakao.sdk.auth.TokenManagerProvider
import com.kakao.sdk.common.KakaoSdk
import com.kakao.sdk.common.model.AuthError
import com.kakao.sdk.common.model.AuthErrorCause
import com.kakao.sdk.common.model.ServerHosts
import com.kakao.sdk.stub.ApiServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class IssueAccessTokenTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = ApiServer.start()
        KakaoSdk.init(RuntimeEnvironment.getApplication(), "stub-app-key", hosts = ServerHosts(server.host, server.host, server.host))
        TokenManagerProvider.instance.manager.clear()
    }

    @Test
    fun issuesAndStoresTheToken() {
        // blockingGet waits for the request and rethrows its error.
        val token = RxAuthApiClient.instance.issueAccessToken("group-refresh-token-1001").blockingGet()

        assertEquals(token, TokenManagerProvider.instance.manager.token)
        // The server records the issued access token under user 1001.
        assertEquals(1001L, server.accessTokens[token.accessToken])
        assertTrue(token.accessTokenExpiresAt.time > System.currentTimeMillis())
    }

    @Test
    fun unknownRefreshTokenIsAnAuthError() {
        val error = assertThrows(AuthError::class.java) { RxAuthApiClient.instance.issueAccessToken("no-such-token").blockingGet() }

        assertEquals(AuthErrorCause.InvalidGrant, error.reason)
        assertEquals(400, error.statusCode)
        // A failed issue leaves the token manager empty.
        assertEquals(null, TokenManagerProvider.instance.manager.token)
    }
}
