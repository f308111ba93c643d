/*
 * Runs age verification in a web page and reports the outcome through a callback. makeUri builds
 * the page URL, AgeAuthIntentFactory wraps it in an Intent, and the activity is started with a
 * receiver from resultReceiver. When the page returns, the receiver reads the status query
 * parameter of the returned URI to decide success or map it to an AgeAuthErrorCause. A shared
 * instance is created lazily on first access.
 */
package com.kakao.sdk.partner.user

import android.content.Context
import android.net.Uri
import com.kakao.sdk.auth.TokenManagerProvider
import com.kakao.sdk.auth.UnitResultReceiver
import com.kakao.sdk.common.KakaoSdk
import com.kakao.sdk.common.model.Description
import com.kakao.sdk.common.util.SdkLog
import com.kakao.sdk.partner.user.model.AgeAuthError
import com.kakao.sdk.partner.user.model.AgeAuthErrorCause
import com.kakao.sdk.partner.user.model.AgeAuthLevel

class AgeAuthManager {

    /**
     *  주어진 나이 조건이 충족되는지 잘재웹으로 본인 인증을 받습니다.
     *  @param: context
     *  @param: 나이 제한
     *  @param: 인증 타입
     *  @param: 인증 완료 후 약관 동의 화면 스킵
     *  @param: 성인만 사용할 수 있는 서비스인지 여부를 전 달하여 인증 완료 후 약관 동의 노출 (true / false)
     *  @param: 미성년자에 대한 약관 및 연령 확인 절차 건너뛰기
     *  @param: callback 나이 인증 완료 시 호출 (성공은 null, 실패는 에러)
     */
    fun verifyAgeWithAuthentication(
        context: Context,
        ageLimit: Int? = null,
        authLevel: AgeAuthLevel? = null,
        skipTerms: Boolean? = null,
        adultsOnly: Boolean? = null,
        underAge: Boolean? = false,
        callback: (Throwable?) -> Unit
    ) {
        // The access token is read from the token manager when this call runs, so the URI carries
        // whatever token is stored at that moment.
        val uri = makeUri(
            ageLimit = ageLimit,
            authLevel = authLevel,
            skipTerms = skipTerms,
            adultsOnly = adultsOnly,
            underAge = underAge
        )
        val intent = AgeAuthIntentFactory.ageAuth(
            context = context,
            uri = uri,
            resultReceiver = resultReceiver(callback)
        )
        // If startActivity throws, for example when no activity can handle the Intent, the error
        // is logged and passed to the callback.
        try {
            context.startActivity(intent)
        } catch (error: Throwable) {
            SdkLog.e(error)
            callback(error)
        }
    }

    /**
     * On failure, errorTransform looks up the status value against each AgeAuthErrorCause.status.
     * It then uses the matching constant's Description annotation as the message. A status that
     * matches no cause, or a cause without a Description, yields UNKNOWN with "unknown error".
     */
    fun resultReceiver(callback: (Throwable?) -> Unit) =
        UnitResultReceiver.create(
            callback = callback,
            tag = "AgeAuth",
            errorTransform = {
                val status = it.getQueryParameter(Constants.STATUS)?.toInt()
                val errorCause = AgeAuthErrorCause.values().firstOrNull {
                    // A missing status is null here and matches no cause.
                    status?.let { status -> it.status == status } ?: false
                }
                val fieldDescription = errorCause?.javaClass?.getField(errorCause.name)
                    ?.getAnnotation(Description::class.java)?.value
                if (errorCause != null && fieldDescription != null) {
                    SdkLog.i("status ${errorCause.status} , description $fieldDescription")
                    AgeAuthError(errorCause, fieldDescription)
                } else {
                    AgeAuthError(AgeAuthErrorCause.UNKNOWN, "unknown error")
                }
            },
            successChecker = {
                it.getQueryParameter(Constants.STATUS)?.let {
                    // Success only when status parses to 0; a missing status is a failure.
                    it.toInt() == 0
                } == true
            }
        )

    /**
     * Builds an https URI on the mobileAccount host with the age-auth path. It always adds
     * return_url, token_type, access_token and auth_from, then appends each optional setting only
     * when it is non-null.
     */
    fun makeUri(
        ageLimit: Int?,
        authLevel: AgeAuthLevel?,
        skipTerms: Boolean?,
        adultsOnly: Boolean?,
        underAge: Boolean? = false
    ) =
        Uri.Builder()
            .scheme("https")
            .encodedAuthority(KakaoSdk.hosts.mobileAccount) // mobileAccount 호스트
            .path(Constants.AGE_AUTH_PATH) // 잘재웹 path
            .appendQueryParameter(
                Constants.RETURN_URL,
                "${KakaoSdk.applicationContextInfo.customScheme}://${Constants.AGE_AUTH_SCHEME}"
            ) // 리턴 url 지정
            .appendQueryParameter(Constants.TOKEN_TYPE, Constants.API_TYPE) // 토큰 타입 지정
            .appendQueryParameter(
                Constants.ACCESS_TOKEN,
                TokenManagerProvider.getInstance().manager.getToken()?.accessToken
            ) // access token 지정
            .appendQueryParameter(Constants.AUTH_FROM, KakaoSdk.appKey) // 앱키 지정
            .also {
                // Example: ageLimit = 19 with the other options null appends only age_limit=19 and
                // under_age=false after the fixed parameters.
                authLevel?.let { _authLevel ->
                    it.appendQueryParameter(
                        Constants.AUTH_LEVEL,
                        _authLevel.toParameter()
                    )
                }
                ageLimit?.let { _ageLimit ->
                    it.appendQueryParameter(
                        Constants.AGE_LIMIT,
                        _ageLimit.toString()
                    )
                }
                skipTerms?.let { _skipTerms ->
                    it.appendQueryParameter(
                        Constants.SKIP_TERM,
                        _skipTerms.toString()
                    )
                }
                adultsOnly?.let { _adultsOnly ->
                    it.appendQueryParameter(
                        Constants.ADULTS_ONLY,
                        _adultsOnly.toString()
                    )
                }
                // underAge defaults to false here and in verifyAgeWithAuthentication, so
                // under_age=false is sent unless a caller passes null explicitly.
                underAge?.let { _underAge ->
                    it.appendQueryParameter(
                        Constants.UNDER_AGE,
                        _underAge.toString()
                    )
                }
            }
            .build()

    companion object {
        // JvmStatic exposes the lazily created shared instance as a static getter for Java
        // callers.
        @JvmStatic
        val instance: AgeAuthManager by lazy { AgeAuthManager() }
    }
}
