/*
 * Runs the two authorization-server calls of a cert login with plain callbacks. prepare gets the
 * cert token that the login URI then carries, and issueAccessTokenWithCert trades the returned
 * code for the user's token. Both go through one lazily built AuthApi on the kauth client. Both
 * also go through a private enqueue that turns a failed HTTP answer into the translated AuthError.
 * The token exchange writes the new token to the token manager before its callback runs.
 */
package com.kakao.sdk.auth

import com.kakao.sdk.auth.model.CertTokenInfo
import com.kakao.sdk.auth.model.CertType
import com.kakao.sdk.auth.model.IdentifyItem
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.auth.network.kauth
import com.kakao.sdk.common.KakaoSdk
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause
import com.kakao.sdk.common.util.KakaoJson
import com.kakao.sdk.network.ApiFactory
import kotlinx.serialization.builtins.ListSerializer
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * The authorization calls for callback apps; the partner and cert calls extend it.
 */
class AuthApiClient(
    private val tokenManagerProvider: TokenManagerProvider = TokenManagerProvider.instance,
) {
    /**
     * Built on the first call, so KakaoSdk.init must already have set the hosts and the app key.
     */
    private val authApi: AuthApi by lazy { ApiFactory.kauth.create(AuthApi::class.java) }

    /**
     * Asks for the cert token a cert login carries: the signature of [certType] over [signData], for the
     * transaction [txId] or a new one. The callback gets the cert token, or the error.
     */
    fun prepare(
        settleId: String?,
        signData: String?,
        txId: String?,
        identifyItems: List<IdentifyItem>?,
        certType: CertType,
        callback: (certToken: String?, error: Throwable?) -> Unit,
    ) {
        // The items go as one JSON text field: [CI, PHONE_NUMBER] becomes ["ci","phone_number"]. A
        // null list leaves the field null.
        val items = identifyItems?.let { KakaoJson.json.encodeToString(ListSerializer(IdentifyItem.serializer()), it) }
        authApi.prepare(KakaoSdk.appKey, certType, settleId, signData, txId, items)
            .enqueue { response, error -> callback(response?.token, error) }
    }

    /**
     * Exchanges the authorization code of a cert login, with the [codeVerifier] its request carried, for the
     * user's token; stores it as the current token and gives it with the signed transaction's id.
     */
    fun issueAccessTokenWithCert(code: String, codeVerifier: String, callback: (CertTokenInfo?, Throwable?) -> Unit) {
        val appInfo = KakaoSdk.applicationContextInfo
        // The redirect URI and the verifier must be the same ones the login request used:
        // AuthCodeClient.redirectUri, and the verifier behind its code_challenge.
        authApi.issueAccessToken(appInfo.appKey, AuthCodeClient.redirectUri(), code, codeVerifier, appInfo.signingKeyHash)
            .enqueue { response, error ->
                when {
                    response == null -> callback(null, error)
                    // A token answer without tx_id gives an IllegalState error, and the token is
                    // then not stored.
                    response.txId == null -> callback(null, ClientError(ClientErrorCause.IllegalState, "tx_id is missing"))
                    else -> {
                        val token = OAuthToken.fromResponse(response)
                        tokenManagerProvider.manager.setToken(token)
                        callback(CertTokenInfo(token, response.txId), null)
                    }
                }
            }
    }

    /** The body, or the error as the authorization server's [com.kakao.sdk.common.model.AuthError]. */
    private fun <T> Call<T>.enqueue(callback: (T?, Throwable?) -> Unit) = enqueue(object : Callback<T> {
        // A successful answer with an empty body reaches the callback as (null, null).
        override fun onResponse(call: Call<T>, response: Response<T>) =
            if (response.isSuccessful) callback(response.body(), null)
            else callback(null, RxAuthApiManager.translateError(HttpException(response)))

        // Network and conversion failures pass through untranslated.
        override fun onFailure(call: Call<T>, t: Throwable) = callback(null, t)
    })

    companion object {
        @JvmStatic
        val instance by lazy { AuthApiClient() }
    }
}
