/*
 * Checks the partner user API's me, ageAuthInfo and upgradeScopes calls, built from
 * ApiFactory.rxKapiWithOAuth, against user 1001 on the local ApiServer. The file-level signIn
 * helper is shared with AgeAuthTest: it points all SDK hosts at the given server and stores a
 * token that server issued. setUp calls it before each test.
 */
package com.kakao.sdk.partner.user

import com.kakao.sdk.auth.TokenManagerProvider
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.auth.network.rxKapiWithOAuth
import com.kakao.sdk.common.KakaoSdk
import com.kakao.sdk.common.model.ServerHosts
import com.kakao.sdk.network.ApiFactory
import com.kakao.sdk.partner.user.model.AgeAuthLevel
import com.kakao.sdk.partner.user.model.AgeCriteria
import com.kakao.sdk.stub.ApiServer
import com.kakao.sdk.user.model.AgeRange
import com.kakao.sdk.user.model.Gender
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.LocalDate
import java.util.Date

/** Signs [userId] in: the SDK's current token is one the stand-in server issued for the user. */
internal fun signIn(server: ApiServer, userId: Long) {
    KakaoSdk.init(RuntimeEnvironment.getApplication(), "stub-app-key", hosts = ServerHosts(server.host, server.host, server.host))
    // The token stays valid for an hour from now.
    TokenManagerProvider.instance.manager.setToken(OAuthToken(server.issueAccessToken(userId), Date(System.currentTimeMillis() + 3_600_000), null, null))
}

@RunWith(RobolectricTestRunner::class)
class PartnerUserApiTest {
    /**
     * A getter, so each use creates the API from the factory as configured by setUp.
     */
    private val api get() = ApiFactory.rxKapiWithOAuth.create(RxPartnerUserApi::class.java)

    @Before
    fun setUp() = signIn(ApiServer.start(), 1001)

    @Test
    fun me() {
        val user = api.me().blockingGet()

        assertEquals(1001L, user.id)
        assertEquals("Ari", user.kakaoAccount!!.profile!!.nickname)
        assertEquals("ari@example.com", user.kakaoAccount!!.email)
        assertEquals(AgeRange.AGE_20_29, user.kakaoAccount!!.ageRange)
        // Gender needs the user's agreement, so the server leaves it out until that scope is
        // agreed, as the last test does.
        assertEquals(true, user.kakaoAccount!!.genderNeedsAgreement)
        assertNull(user.kakaoAccount!!.gender)
        assertEquals("uuid-1001", user.forPartner!!.uuid)
        assertEquals(1704164645000L, user.connectedAt!!.time)
    }

    @Test
    fun ageAuthInfo() {
        // With ageLimit 19, this user reports level 2, a CI, and an age that passes the limit.
        val info = api.ageAuthInfo(ageLimit = 19).blockingGet()
        assertEquals(AgeAuthLevel.LEVEL_2, info.authLevel)
        assertEquals(true, info.bypassAgeLimit)
        assertEquals(true, info.hasCi)

        // the criteria goes by its serial name: the korean age of the user is one or two above the full age
        val koreanAge = LocalDate.now().year - 1998 + 1
        assertEquals(true, api.ageAuthInfo(koreanAge, ageCriteria = AgeCriteria.KOREAN).blockingGet().bypassAgeLimit)
    }

    @Test
    fun upgradeScopesShowsTheField() {
        // The scopes go as a JSON array string.
        val scopes = api.upgradeScopes("[\"gender\"]").blockingGet()

        assertEquals(1001L, scopes.id)
        assertEquals(true, scopes.scopes!!.first { it.id == "gender" }.agreed)
        // Once agreed, me returns the gender that was withheld before.
        assertEquals(Gender.FEMALE, api.me().blockingGet().kakaoAccount!!.gender)
    }
}
