/*
 * Adapts AgeAuthManager's callback to a Completable: each subscription calls the manager again, a
 * null error completes, and any other error is emitted as it came. The defaults are passed through
 * unchanged, so underAge goes as false while the other options go as null.
 */
package com.kakao.sdk.partner.user

import android.content.Context
import com.kakao.sdk.partner.user.model.AgeAuthLevel
import io.reactivex.rxjava3.core.Completable

/**
 * The Rx form of [AgeAuthManager]: verifies the user's age in the age-verification page.
 */
class RxAgeAuthApiManager(private val manager: AgeAuthManager = AgeAuthManager.instance) {

    /**
     * Completes when the page reports the age verified; ends with the page's [com.kakao.sdk.partner.user.model.AgeAuthError]
     * otherwise. The parameters are those of [AgeAuthManager.verifyAgeWithAuthentication].
     */
    @JvmOverloads
    fun verifyAgeWithAuthentication(
        context: Context,
        ageLimit: Int? = null,
        authLevel: AgeAuthLevel? = null,
        skipTerms: Boolean? = null,
        adultsOnly: Boolean? = null,
        underAge: Boolean? = false
    ): Completable = Completable.create { emitter ->
        manager.verifyAgeWithAuthentication(context, ageLimit, authLevel, skipTerms, adultsOnly, underAge) { error ->
            // A result that arrives after disposal is dropped.
            if (emitter.isDisposed) return@verifyAgeWithAuthentication
            if (error == null) emitter.onComplete() else emitter.onError(error)
        }
    }

    /**
     * The lazy holder builds one instance on first access, wrapping the manager's own shared
     * instance.
     */
    companion object {
        @JvmStatic
        val instance by lazy { RxAgeAuthApiManager() }
    }
}
