/*
 * Wraps a Completable so that an API error saying age verification is required starts an age
 * verification flow, and the original call can then be retried. handleCompletableError hands each
 * upstream error to ageVerificationRequired through retryWhen. Any other error is rethrown and
 * ends the stream.
 */
package com.kakao.sdk.partner.user.network

import android.content.Context
import com.kakao.sdk.common.KakaoSdk
import com.kakao.sdk.common.model.ApiError
import com.kakao.sdk.common.model.ApiErrorCause
import com.kakao.sdk.common.model.ApplicationContextInfo
import com.kakao.sdk.partner.auth.RxAgeAuthApiManager
import io.reactivex.CompletableTransformer
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import org.reactivestreams.Publisher

class RxUserOperations(
    private val manager: RxAgeAuthApiManager = RxAgeAuthApiManager.instance,
    private val contextInfo: ApplicationContextInfo = KakaoSdk.applicationContextInfo
) {

    /**
     * The context defaults to the application context, so callers only pass one when the
     * verification flow needs a different context.
     */
    fun handleCompletableError(context: Context = contextInfo.applicationContext) = CompletableTransformer { upstream ->
        upstream.retryWhen { throwables -> ageVerificationRequired(context, throwables) }
    }

    // Runs age verification and retries when the API reports it is required; other errors are rethrown.
    internal fun ageVerificationRequired(
        context: Context = contextInfo.applicationContext,
        throwableFlowable: Flowable<Throwable>
    ): Publisher<*> = throwableFlowable.flatMap { e ->
        if (e is ApiError && e.reason == ApiErrorCause.RequiredAgeVerification) {
            // observeOn moves what this flow emits onto the io scheduler, so any resubscription it
            // triggers runs there rather than on the verification flow's thread.
            manager.verifyAgeWithAuthentication(context).toFlowable()
                .observeOn(Schedulers.io())
        } else throw e
    }

    companion object {
        @JvmStatic
        val instance: RxUserOperations by lazy {
            RxUserOperations()
        }
    }
}
