package com.kakao.sdk.partner.user.network

import android.content.Context

import com.kakao.sdk.common.KakaoSdk
import com.kakao.sdk.common.model.ApiError
import com.kakao.sdk.common.model.ApiErrorCause
import com.kakao.sdk.common.model.ApplicationContextInfo
import com.kakao.sdk.partner.user.RxAgeAuthApiManager

import io.reactivex.rxjava3.core.CompletableTransformer
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.schedulers.Schedulers

import org.reactivestreams.Publisher

internal class RxUserOperations(
    private val manager: RxAgeAuthApiManager = RxAgeAuthApiManager.instance,
    private val contextInfo: ApplicationContextInfo = KakaoSdk.applicationContextInfo
) {

    fun handleCompletableError(
        context: Context = contextInfo.applicationContext
    ) = CompletableTransformer {
        // retryWhen subscribes to the original call again whenever the handler publisher emits. An
        // error from the handler ends the Completable with that error.
        it.retryWhen { throwables -> ageVerificationRequired(context, throwables) }
    }

    /**
     * Runs age verification when the API reports that it is required; any other error is rethrown.
     */
    @JvmSynthetic
    internal fun ageVerificationRequired(
        context: Context = contextInfo.applicationContext,
        throwableFlowable: Flowable<Throwable>
    ): Publisher<Unit> = throwableFlowable.flatMap {
        // Throwing inside flatMap fails the handler with the same error, so non-age errors reach
        // the subscriber without a retry.
        when (it) {
            is ApiError -> {
                when (it.reason) {
                    ApiErrorCause.RequiredAgeVerification -> {
                        // A failure from verification ends the call in the same way; its
                        // completion emits the Unit that makes retryWhen subscribe again.
                        manager.verifyAgeWithAuthentication(context)
                            .andThen(Flowable.just(Unit)).observeOn(Schedulers.io())
                    }
                    else -> throw it
                }
            }
            else -> throw it
        }
    }

    companion object {
        /**
         * Lazy, so the default manager and context are read on first access.
         */
        @JvmStatic
        val instance by lazy { RxUserOperations() }
    }
}
