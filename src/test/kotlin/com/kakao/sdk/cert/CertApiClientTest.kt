/*
 * Drives CertApiClient end to end under Robolectric against a local ApiServer stub. Each test
 * starts a client call, then plays the system's part by launching the activities the call starts
 * in order, and polls the Pair its callback fills. setUp points every SDK host at the stub,
 * installs the key-store stub, clears the stored token and deletes the K2220 and K3220 key pairs,
 * so no token, key or session carries over between tests. Helpers below set a token and fetch a
 * session, check a signed transaction in the stub's data, and unwrap callback results.
 */
package com.kakao.sdk.cert

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.kakao.sdk.auth.TokenManagerProvider
import com.kakao.sdk.auth.model.CertTokenInfo
import com.kakao.sdk.auth.model.CertType
import com.kakao.sdk.auth.model.IdentifyItem
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.cert.model.SessionInfo
import com.kakao.sdk.cert.model.SignStatusInfo
import com.kakao.sdk.common.KakaoSdk
import com.kakao.sdk.common.model.ApiError
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause
import com.kakao.sdk.common.model.ServerHosts
import com.kakao.sdk.stub.AndroidKeyStoreProvider
import com.kakao.sdk.stub.ApiServer
import com.kakao.sdk.stub.LoginBrowserActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class CertApiClientTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: ApiServer
    private val client get() = CertApiClient.instance

    @Before
    fun setUp() {
        server = ApiServer.start()
        // All three hosts go to the stub, so no request leaves the test.
        KakaoSdk.init(app, "stub-app-key", hosts = ServerHosts(server.host, server.host, server.host))
        AndroidKeyStoreProvider.install()
        TokenManagerProvider.instance.manager.clear()
        // Deleting both key pairs also ends any session an earlier test left, as
        // deleteKeyPairEndsTheSession checks.
        client.deleteKeyPair(CertType.K2220)
        client.deleteKeyPair(CertType.K3220)
    }

    @Test
    fun signIsAvailableWithTheMessengerApp() {
        assertTrue(client.isKakaoTalkSignAvailable(app))
    }

    @Test
    fun certLoginWithKakaoTalkSignsAndIssuesTheToken() {
        var result: Pair<CertTokenInfo?, Throwable?>? = null
        client.certLoginWithKakaoTalk(app, CertType.K2220, signData = "sign me", identifyItems = listOf(IdentifyItem.CI)) { info, e ->
            result = info to e
        }
        // The first started intent is the client's own handler activity; launching it starts the
        // messenger app's sign activity, which is the second intent awaited below.
        val handler = launch(awaitStarted())
        val talkIntent = awaitStarted()
        val talk = launch(talkIntent).get()
        // Robolectric delivers no activity results by itself, so the messenger activity's result
        // code and intent are handed to the handler as the answer to talkIntent.
        shadowOf(handler.get()).receiveResult(talkIntent, shadowOf(talk).resultCode, shadowOf(talk).resultIntent)

        val info = assertSuccess(await { result })
        assertSigned(info, "sign me")
    }

    @Test
    fun certLoginWithKakaoAccountSignsAndIssuesTheToken() {
        // The values the stub LoginBrowserActivity takes as typed input; set before the browser
        // activity is launched below.
        LoginBrowserActivity.typed = mapOf("email" to "ari@example.com", "password" to "ari-password")
        var result: Pair<CertTokenInfo?, Throwable?>? = null
        client.certLoginWithKakaoAccount(app, CertType.K2100, signData = "sign here") { info, e -> result = info to e }
        // Account login runs through a browser instead of the messenger: the handler starts the
        // browser, and the third started intent, the redirect back, is delivered to the same
        // handler with newIntent.
        val handler = launch(awaitStarted())
        launch(awaitStarted())
        handler.newIntent(awaitStarted())

        val info = assertSuccess(await { result })
        assertSigned(info, "sign here")
    }

    @Test
    fun signWithKakaoTalkGivesTheSignStatus() {
        var result: Pair<SignStatusInfo?, Throwable?>? = null
        client.signWithKakaoTalk(app, CertType.K3220, "tx-k3220-open") { status, e -> result = status to e }
        val handler = launch(awaitStarted())
        launch(awaitStarted())
        // Pausing and resuming the handler stands in for the user coming back from the messenger
        // app; that return, not an activity result, yields the status.
        handler.pause().resume()

        val status = assertSuccess(await { result })
        assertEquals("tx-k3220-open", status.txId)
        assertNotNull(status.signedAt)
        assertTrue(handler.get().isFinishing)
    }

    @Test
    fun backFromTheMessengerAppWithoutSigningIsAnError() {
        var result: Pair<SignStatusInfo?, Throwable?>? = null
        client.signWithKakaoTalk(app, CertType.K3220, "tx-k3220-open") { status, e -> result = status to e }
        // Only the handler runs and the messenger activity it started is never launched, so the
        // status asked for on return fails with a 400 from the stub.
        launch(awaitStarted()).pause().resume()

        val (status, error) = await { result }
        assertNull(status)
        assertEquals(400, (error as ApiError).statusCode)
    }

    @Test
    fun aSignRequestWithoutATransactionIsAnErrorAndCloses() {
        var result: Pair<SignStatusInfo?, Throwable?>? = null
        client.signWithKakaoTalk(app, CertType.K3220, "tx-k3220-open") { status, e -> result = status to e }
        // Without the tx_id extra the handler reports an Unknown client error and finishes instead
        // of going on.
        val handler = launch(awaitStarted().apply { removeExtra("tx_id") })

        assertEquals(ClientErrorCause.Unknown, (await { result }.second as ClientError).reason)
        assertTrue(handler.get().isFinishing)
    }

    @Test
    fun k2220SessionIsCachedAndValid() {
        // Called for its effect of making the K2220 key pair exist before the session is
        // requested.
        client.publicKey(CertType.K2220)
        val session = requestSession(CertType.K2220, "tx-k2220-signed")

        // 1001 is the user that requestSession's token was issued for.
        assertEquals(1001L, session.userId)
        // The fetched session is cached: the one-argument sessionInfo returns it with no request.
        assertEquals(session, client.sessionInfo(CertType.K2220))
        assertTrue(client.isValidSession(CertType.K2220))
    }

    @Test
    fun k3220SessionByTheTargetAppKey() {
        client.publicKey(CertType.K3220)
        var result: Pair<SessionInfo?, Throwable?>? = null
        // K3220 sessions are fetched by another app's key rather than a user token; this test sets
        // no token at all.
        client.sessionInfoByAppKey(CertType.K3220, "tx-k3220-target", "stub-target-app-key") { s, e -> result = s to e }

        val session = assertSuccess(await { result })
        assertEquals(session, client.sessionInfo(CertType.K3220))
        assertTrue(client.isValidSession(CertType.K3220))
    }

    @Test
    fun expiredSessionIsClearedAndANewLoginSigns() {
        client.publicKey(CertType.K2220)
        // For this transaction ID the stub hands back a session that has already expired.
        requestSession(CertType.K2220, "tx-k2220-expired")

        assertFalse(client.isValidSession(CertType.K2220))
        // Once found invalid, the expired session is no longer returned.
        assertNull(client.sessionInfo(CertType.K2220))
        var error: Throwable? = null
        client.reducedSign(CertType.K2220, "data") { _, e -> error = e }
        // reducedSign needs a valid session and reports IllegalState without one.
        assertEquals(ClientErrorCause.IllegalState, (error as ClientError).reason)

        // The Base64, X.509-encoded public key that must verify the signature made under the new
        // session.
        val publicKey = client.publicKey(CertType.K2220)!!
        requestSession(CertType.K2220, "tx-k2220-signed")
        var result: Pair<String?, Throwable?>? = null
        client.reducedSign(CertType.K2220, "data to sign") { signature, e -> result = signature to e }
    
        // reducedSign answers before it returns, so result is read without awaiting.
        val signature = assertSuccess(result!!)
        // Verified with plain JCA: the key is decoded as an EC public key and the Base64 signature
        // checked as SHA256withECDSA over the UTF-8 bytes of the signed text.
        val key = KeyFactory.getInstance("EC").generatePublic(X509EncodedKeySpec(Base64.getDecoder().decode(publicKey)))
        assertTrue(Signature.getInstance("SHA256withECDSA").run {
            initVerify(key)
            update("data to sign".toByteArray())
            verify(Base64.getDecoder().decode(signature))
        })
    }

    @Test
    fun deleteKeyPairEndsTheSession() {
        client.publicKey(CertType.K2220)
        requestSession(CertType.K2220, "tx-k2220-signed")

        client.deleteKeyPair(CertType.K2220)

        assertNull(client.sessionInfo(CertType.K2220))
        var error: Throwable? = null
        client.reducedSign(CertType.K2220, "data") { _, e -> error = e }
        // The error names the missing key pair, not the session.
        assertEquals("Keypair is not generated", (error as ClientError).msg)
    }

    @Test
    fun wrongCertTypesAreBadParameter() {
        val errors = mutableListOf<Throwable?>()
        // Each call pairs a method with a cert type it refuses: K3220 for messenger login, K2220
        // for account login, K2220 for messenger sign, K2100 for reducedSign, K3220 for the token
        // session and K2220 for the app-key session.
        client.certLoginWithKakaoTalk(app, CertType.K3220) { _, e -> errors += e }
        client.certLoginWithKakaoAccount(app, CertType.K2220) { _, e -> errors += e }
        client.signWithKakaoTalk(app, CertType.K2220, "tx-k3220-open") { _, e -> errors += e }
        client.reducedSign(CertType.K2100, "data") { _, e -> errors += e }
        client.sessionInfo(CertType.K3220, "tx-k2220-signed") { _, e -> errors += e }
        client.sessionInfoByAppKey(CertType.K2220, "tx-k3220-target") { _, e -> errors += e }

        assertEquals(List(6) { ClientErrorCause.BadParameter }, errors.map { (it as ClientError).reason })
        // Refused before any activity is started.
        assertNull(shadowOf(app).peekNextStartedActivity())
    }

    private fun requestSession(certType: CertType, txId: String): SessionInfo {
        // Stores a token the stub issued for user 1001 that expires in an hour, 3,600,000 ms, so
        // the session is requested as that user.
        TokenManagerProvider.instance.manager.setToken(OAuthToken(server.issueAccessToken(1001), Date(System.currentTimeMillis() + 3_600_000), null, null))
        var result: Pair<SessionInfo?, Throwable?>? = null
        client.sessionInfo(certType, txId) { s, e -> result = s to e }
        return assertSuccess(await { result })
    }

    /**
     * Checks that the issued token belongs to user 1001 and became the stored token, and that the
     * stub's transaction with the returned txId holds the signed text, that user and a sign time.
     */
    private fun assertSigned(info: CertTokenInfo, signData: String) {
        assertEquals(1001L, server.accessTokens[info.token.accessToken])
        assertEquals(info.token, TokenManagerProvider.instance.manager.token)
        val tx = server.data.getAsJsonObject("cert").getAsJsonArray("transactions").map { it.asJsonObject }.first { it["tx_id"].asString == info.txId }
        assertEquals(signData, tx["sign_data"].asString)
        assertEquals(1001L, tx["user_id"].asLong)
        assertTrue(tx.has("signed_at"))
    }

    /**
     * Unwraps a callback pair, failing if it carried an error or no value.
     */
    private fun <T> assertSuccess(result: Pair<T?, Throwable?>): T {
        assertNull(result.second)
        return result.first!!
    }

    /** Idles the main looper until [value] gives a result; the network answers on its own threads. */
    private fun <T> await(value: () -> T?): T {
        // Gives up after ten seconds, polling every 10 ms; a null from value means not yet, so a
        // callback that never fires fails as no result.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no result")
    }

    /**
     * Robolectric's nextStartedActivity removes the intent it returns, so successive calls see
     * successive started activities.
     */
    private fun awaitStarted(): Intent = await { shadowOf(app).nextStartedActivity }

    /** Starts the activity that answers [intent], as the system would. */
    @Suppress("UNCHECKED_CAST")
    private fun launch(intent: Intent): ActivityController<Activity> {
        // An explicit intent names its class; an implicit one is resolved through the package
        // manager as the system would.
        val name = intent.component?.className ?: app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        // setup runs create, start, post-create, resume and visible, so the returned activity is
        // already resumed and pause().resume() can follow at once.
        return Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup()
    }
}
