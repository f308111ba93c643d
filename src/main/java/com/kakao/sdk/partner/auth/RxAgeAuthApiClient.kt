package com.kakao.sdk.partner.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import com.kakao.sdk.common.model.KakaoSdkError
import com.kakao.sdk.common.util.SdkLog
import com.kakao.sdk.partner.auth.model.AgeAuthError
import com.kakao.sdk.partner.auth.model.AgeAuthErrorCause
import com.kakao.sdk.partner.auth.model.AgeAuthLevel
import com.kakao.sdk.partner.auth.model.Description
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleTransformer

class RxAgeAuthApiClient {

    /**
     * 회원가입 절차를 통해 만 나이가 ageLimit 이상이 되는지 여부를 조건부 값을 통해 판단 및 회원의 로그인 동의
     * @param ageLimit 판단 기준 연령
     * @param authLevel 회원가입 절차를 통해 만 나이를 인증할 때 요구되는 인증 수준
     * @param skipTerms 인증 완료 시, 카카오톡 동의 화면을 스킵할 것인지 여부
     * @param adultsOnly 만 14세가 아닌 사용자들의 유입경로를 막을 것인지 여부
     * @param underAge 만 나이 인증 실패 시, 실패 사유에 명시된 최소 연령을 포함, 적용 대상 여부
     * @return AgeAuthError를 포함한 결과값을 반환
     */
    fun verifyAgeWithAuthentication(context: Context,
                                        ageLimit: Int? = null,
                                        authLevel: AgeAuthLevel? = null,
                                        skipTerms: Boolean? = null,
                                        adultsOnly: Boolean? = null,
                                        underAge: Boolean? = false) =

        Single.create<Unit> {emitter ->
        val uri = AgeAuthClient.instance.makeUri(ageLimit, authLevel, skipTerms, adultsOnly, underAge)
        SdkLog.i(uri)

        try {
            Intent(context, AgeAuthActivity::class.java).let { intent ->
                Bundle().apply {
                    // The Single ends only when AgeAuthActivity reports through this receiver; if
                    // no result is ever sent, the Single never signals.
                    putParcelable("key.result.receiver", resultReceiver(emitter))
                    putParcelable("key.full_authorize_uri", uri)
                }.let { bundle ->
                    intent.putExtra("key.bundle", bundle)
                }
                // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as the application
                // context, start the screen; without it startActivity throws for such contexts.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).run {
                    context.startActivity(this)
                }
            } // intent
        } catch (t: Throwable) {
            // Errors from starting the screen, such as a missing activity, reach the subscriber as
            // an error of the Single.
            emitter.onError(t)
        }

    }.compose(handleVerifyAgeError())

    internal fun resultReceiver(emitter: SingleEmitter<Unit>): ResultReceiver {
        // Results are delivered on the main thread, so the emitter signals there whatever thread
        // subscribed.
        return object : ResultReceiver(Handler(Looper.getMainLooper())) {
            override fun onReceiveResult(resultCode: Int, resultData: Bundle?) = onReceivedResult(resultCode, resultData, emitter)
        }
    }

    internal fun onReceivedResult(resultCode: Int, resultData: Bundle?, emitter: SingleEmitter<Unit>) {
        // A result that arrives after disposal is dropped.
        if (emitter.isDisposed) return
        when (resultCode) {
            Activity.RESULT_CANCELED -> {
                // resultData에 담긴 예외를 꺼내 전달
                resultData?.getSerializable("key.exception").let {
                    emitter.onError(it as KakaoSdkError)
                }
            }

            Activity.RESULT_OK -> {
                val uri = resultData?.getParcelable<Uri>("key.url")
                // status 값이 없으면 -1
                val status = try {
                    uri?.getQueryParameter("status")?.toInt() ?: -1
                } catch(e: Exception){
                    // status 값 파싱 실패
                    -9999.apply {
                        SdkLog.e(e)
                    }
                }
                // Only status 0 succeeds. A missing status (-1), an unparseable one (-9999) and
                // any code with no matching cause all end as errors, the last as UNKNOWN.
                if(status == 0) {
                    emitter.onSuccess(Unit)
                } else {
                    // status의 값에 따른 에러 타입, 설명을 emitter에 전달
                    AgeAuthErrorCause.values().firstOrNull { authCode -> authCode.status == status }?.let { cause ->
                        // 매칭되는 status code에 대해 메시지 작성
                        val description = cause.javaClass.getField(cause.name).getAnnotation(Description::class.java)?.value ?: "unknown error."
                        // 로그 출력 후 emitter에 에러 전달
                        SdkLog.i("status ${cause.status} , description $description")
                        // The message comes from the Description annotation on the matching enum
                        // constant, or "unknown error." when it has none.
                        emitter.onError(AgeAuthError(cause, description))
                    } ?: emitter.onError(AgeAuthError(AgeAuthErrorCause.UNKNOWN, "unknown error."))
                }
            }
            // 규정되지 않은 resultCode
            else -> throw IllegalArgumentException("Unknown resultCode in RxAuthApiClient#onReceivedResult()")
        }
    }

    /**
     * Only logs errors; values and errors pass through unchanged.
     */
    internal fun handleVerifyAgeError(): SingleTransformer<Unit, Unit> {
        return SingleTransformer { upstream ->
            upstream.doOnError { error ->
                SdkLog.e(error)
            }.doOnSuccess {
                // do nothing
            }
        }
    }

    companion object {

        /**
         * JvmStatic exposes the instance to Java as a static getter; the lazy delegate creates one
         * shared client on first use.
         */
        @JvmStatic
        val instance : RxAgeAuthApiClient by lazy {
            RxAgeAuthApiClient()
        }
    }

}
