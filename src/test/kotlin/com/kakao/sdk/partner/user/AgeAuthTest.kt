/*
 * Tests the age verification flow. AgeAuthManager and RxAgeAuthApiManager open AgeAuthActivity,
 * and RxUserOperations' completable error handler opens it when an API call fails for lack of age
 * verification, then either retries or fails. Each test signs a user in on the local ApiServer,
 * finds the started activity through Robolectric's shadow application, lets WebBrowser run the
 * page in its WebView and idles the main looper so the callbacks arrive. User 1001 passes
 * verification and user 1004 is refused, while closing the page instead gives a cancellation.
 */
package com.kakao.sdk.partner.user

import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebView
import com.kakao.sdk.auth.network.rxKapiWithOAuth
import com.kakao.sdk.common.model.ApiError
import com.kakao.sdk.common.model.ApiErrorCause
import com.kakao.sdk.common.model.ApiErrorResponse
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause
import com.kakao.sdk.network.ApiFactory
import com.kakao.sdk.network.RxOperations
import com.kakao.sdk.partner.user.model.AgeAuthError
import com.kakao.sdk.partner.user.model.AgeAuthErrorCause
import com.kakao.sdk.partner.user.model.AgeAuthLevel
import com.kakao.sdk.partner.user.network.RxUserOperations
import com.kakao.sdk.stub.ApiServer
import com.kakao.sdk.stub.WebBrowser
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AgeAuthTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = ApiServer.start()
        // Empties the started-activity queue so nextStartedActivity only sees activities this test
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
    }

    /** The page the SDK opened (from an OkHttp thread where an API call asked for it): its activity, with the browser stand-in running the WebView's page. */
    private fun runAgeAuthPage(): AgeAuthActivity {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // The queue is polled every 10 ms for up to 5 seconds, because the start may come later
        // from another thread.
        val until = System.currentTimeMillis() + 5000
        var intent = app.nextStartedActivity
        while (intent == null && System.currentTimeMillis() < until) intent = Thread.sleep(10).let { app.nextStartedActivity }
        val activity = Robolectric.buildActivity(AgeAuthActivity::class.java, intent).setup().get()
        WebBrowser.load(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as WebView)
        // Idling the main looper runs what the page posted to the main thread before the activity
        // is checked.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun verifyAge(userId: Long): Throwable? {
        signIn(server, userId)
        val results = mutableListOf<Throwable?>()
        AgeAuthManager.instance.verifyAgeWithAuthentication(RuntimeEnvironment.getApplication(), 19, AgeAuthLevel.LEVEL_2) { results += it }
        assertTrue(runAgeAuthPage().isFinishing)
        // single() also fails when the callback ran more than once or not at all.
        return results.single()
    }

    @Test
    fun verifiedUserPasses() = assertNull(verifyAge(1001))

    @Test
    fun unverifiedUserIsRefused() {
        val error = verifyAge(1004) as AgeAuthError
        assertEquals(AgeAuthErrorCause.NOT_VERIFIED, error.reason)
    }

    @Test
    fun closedPageIsCancelled() {
        signIn(server, 1001)
        val results = mutableListOf<Throwable?>()
        AgeAuthManager.instance.verifyAgeWithAuthentication(RuntimeEnvironment.getApplication()) { results += it }
        // The activity is read at once, without polling, because this call starts it on the test
        // thread. Destroying it before any page runs ends the verification.
        Robolectric.buildActivity(AgeAuthActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
            .setup().destroy()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(ClientErrorCause.Cancelled, (results.single() as ClientError).reason)
    }

    @Test
    fun disposedVerificationDropsTheCancel() {
        signIn(server, 1001)
        val errors = mutableListOf<Throwable>()
        // Errors that can no longer reach a disposed observer go to this handler, so an empty list
        // shows the cancel was dropped.
        RxJavaPlugins.setErrorHandler { errors += it }
        RxAgeAuthApiManager.instance.verifyAgeWithAuthentication(RuntimeEnvironment.getApplication()).test().dispose()
        Robolectric.buildActivity(AgeAuthActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
            .setup().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        // The handler is reset before asserting, so it does not outlive this test.
        RxJavaPlugins.reset()

        assertEquals(emptyList<Throwable>(), errors)
    }

    @Test
    fun requiredAgeVerificationRetriesAfterTheVerification() {
        signIn(server, 1001)
        var calls = 0
        val required = ApiError(403, ApiErrorCause.RequiredAgeVerification, ApiErrorResponse(-405, "age verification required"))
        // defer counts subscriptions: the first fails with RequiredAgeVerification, and any later
        // one completes.
        val observer = Completable.defer { if (calls++ == 0) Completable.error(required) else Completable.complete() }
            .compose(RxUserOperations().handleCompletableError()).test()
        runAgeAuthPage()

        // The retry follows the page's result asynchronously, hence the bounded wait.
        observer.await(5, TimeUnit.SECONDS)
        observer.assertComplete()
        // Two subscriptions were made: the failed call and its retry after verification.
        assertEquals(2, calls)
    }

    @Test
    fun requiredAgeVerificationEndsWithTheRefusal() {
        signIn(server, 1004)
        // A real ageAuthInfo call for user 1004. Its failure opens the page, and the page's
        // refusal replaces the API error.
        val observer = ApiFactory.rxKapiWithOAuth.create(RxPartnerUserApi::class.java).ageAuthInfo()
            .compose(RxOperations.handleApiError()).ignoreElement()
            .compose(RxUserOperations().handleCompletableError()).test()
        runAgeAuthPage()

        observer.await(5, TimeUnit.SECONDS)
        observer.assertError { it is AgeAuthError && it.reason == AgeAuthErrorCause.NOT_VERIFIED }
    }

    @Test
    fun otherErrorsPassWithoutTheVerification() {
        signIn(server, 1001)
        val invalid = ApiError(401, ApiErrorCause.InvalidToken, ApiErrorResponse(-401, "invalid token"))

        Completable.error(invalid).compose(RxUserOperations().handleCompletableError()).test().assertError(invalid)
        // No verification page was started for this error.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }
}
