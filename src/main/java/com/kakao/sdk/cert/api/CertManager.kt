/*
 * Central holder for the cert API client, token manager and persistent store, reached through the
 * lazy singleton instance. Session info for the two supported cert types, K2220 and K3220, is
 * cached in a map keyed by CertType.value and loaded from the store at construction. A session
 * counts as valid only if it exists, its AndroidKeyStore private key entry exists, and its end
 * time has not passed. An expired session also has its key deleted, and every invalid session is
 * dropped from both the map and the store.
 */
package com.kakao.sdk.cert.api

import com.kakao.sdk.auth.TokenManageable
import com.kakao.sdk.auth.TokenManagerProvider
import com.kakao.sdk.auth.model.CertType
import com.kakao.sdk.cert.model.SessionInfo
import com.kakao.sdk.common.KakaoSdk
import com.kakao.sdk.common.util.KakaoJson
import com.kakao.sdk.common.util.PersistentKVStore
import com.kakao.sdk.common.util.SdkLog
import com.kakao.sdk.common.util.SharedPrefsWrapper
import com.kakao.sdk.network.ApiFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.security.KeyStore
import java.security.KeyStore.PrivateKeyEntry
import java.security.PublicKey
import java.util.Date
import java.util.HashMap

/**
 * The default Retrofit targets the kapi host with the SDK agent and logging interceptors; every
 * dependency can be replaced through the constructor.
 */
internal class CertManager(
    retrofit: Retrofit = ApiFactory.withClientAndAdapter(
        "https://${KakaoSdk.hosts.kapi}",
        OkHttpClient.Builder()
            .addInterceptor(ApiFactory.kakaoAgentInterceptor)
            .addInterceptor(ApiFactory.loggingInterceptor)
    ),
    val tokenManager: TokenManageable = TokenManagerProvider.getInstance().manager,
    val certApi: CertApi = retrofit.create(CertApi::class.java),
    val appCache: PersistentKVStore = SharedPrefsWrapper(KakaoSdk.applicationContextInfo.sharedPreferences)

) {
    /**
     * Only stored types appear: if only K3220 has a saved session, the map holds a single entry
     * under K3220's value.
     */
    var sessionInfos: HashMap<String, SessionInfo> = setOf(CertType.K2220, CertType.K3220).mapNotNull {
        loadSession(appCache, it)?.let { session -> it.value to session }
    }.toMap(HashMap())

    val publicKeys: HashMap<String, PublicKey> = HashMap()

    /**
     * Returns false and clears the cached session when the session or its key is missing or
     * expired; it throws if certType is neither K2220 nor K3220.
     */
    fun isSessionValid(certType: CertType): Boolean {
        val session = sessionInfos[certType.value]
        if (session == null) {
            SdkLog.d("validation fail : session is null. request session info first")
            return false
        }

        val isValid = session.sessionEndAt.let {
            val ks = KeyStore.getInstance("AndroidKeyStore").apply {
                load(null)
            }
            // AndroidKeyStore key 기준 유효성
            val ksEntry: PrivateKeyEntry? = ks.getEntry(
                if (certType == CertType.K2220) CERT_ALIAS else K3220_ALIAS,
                null
            ) as? PrivateKeyEntry
            if (ksEntry == null) {
                false
            } else if (Date().compareTo(it) > 0) {
                KeyStore.getInstance("AndroidKeyStore").run {
                    load(null)
                    deleteEntry(if (certType == CertType.K2220) CERT_ALIAS else K3220_ALIAS)
                }
                false
            } else {
                true
            }
        }

        // Removing the session here means the next check reports it as null until new session info
        // is stored.
        if (!isValid) {
            removeSession(certType)
            SdkLog.d("validation fail : session is expired ")
        }

        return isValid
    }

    fun removeSession(certType: CertType) {
        sessionInfos.remove(certType.value)
        appCache.remove(storageKey(certType)).commit()
    }

    /**
     * Returns null when nothing is stored for the type, otherwise the stored JSON parsed into
     * SessionInfo; other cert types throw.
     */
    fun loadSession(store: PersistentKVStore, certType: CertType): SessionInfo? {
        return when (certType) {
            in setOf(CertType.K2220, CertType.K3220) -> store.getString(storageKey(certType))?.let {
                KakaoJson.fromJson(it, SessionInfo::class.java)
            }
            else -> throw IllegalArgumentException("certType must be K2220 or K3220")
        }
    }

    /**
     * Each supported type gets its own fixed store key, so both sessions persist independently.
     */
    fun storageKey(certType: CertType) = when (certType) {
        in setOf(CertType.K2220, CertType.K3220) -> if (certType == CertType.K2220) {
            "Y29tLmtha2FvLnNkay5jZXJ0LnNlc3Npb25faW5mbw=="
        } else {
            "Y29tLmtha2FvLnNkay5rMzIyMC5zZXNzaW9u"
        }
        else -> throw IllegalArgumentException("certType must be K2220 or K3220")
    }

    companion object {
        private const val CERT_ALIAS = "com.kakao.sdk.cert.key"
        private const val K3220_ALIAS = "com.kakao.sdk.k3220.key"

        /**
         * Kotlin's default lazy is synchronized, so concurrent first access creates only one
         * CertManager.
         */
        private val instanceLazy = lazy {
            CertManager()
        }

        val instance: CertManager
            get() = instanceLazy.value
    }
}
