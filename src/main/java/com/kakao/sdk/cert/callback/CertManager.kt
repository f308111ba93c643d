/*
 * Manages the device key pairs and server sessions behind certificate signing for two cert types,
 * K2220 and K3220. The single instance comes from instanceLazy. Its init builds the Retrofit
 * CertApi and reloads each type's stored SessionInfo from shared preferences into sessionInfos,
 * keyed by the type's value. sign checks the type, then that an AndroidKeyStore entry exists, then
 * that isSessionValid holds, and only then signs with SHA256withECDSA. A public key cache miss, an
 * invalid or expired session and deleteKeyPair all remove the in-memory session together with its
 * stored copy, which keeps the two in step.
 */
package com.kakao.sdk.cert.callback

import android.util.Base64
import com.kakao.sdk.auth.TokenManageable
import com.kakao.sdk.auth.TokenManagerProvider
import com.kakao.sdk.auth.model.CertType
import com.kakao.sdk.cert.CertApi
import com.kakao.sdk.cert.model.SessionInfo
import com.kakao.sdk.common.KakaoSdk
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause
import com.kakao.sdk.common.util.KakaoJson
import com.kakao.sdk.common.util.PersistentKVStore
import com.kakao.sdk.common.util.SdkLog
import com.kakao.sdk.common.util.SharedPrefsWrapper
import com.kakao.sdk.network.ApiFactory
import java.security.KeyStore
import java.security.PublicKey
import java.security.Signature
import java.util.Date
import kotlinx.serialization.builtins.nullable
import okhttp3.OkHttpClient

internal class CertManager {
    // member variables
    private val tokenManager: TokenManageable
    private val certApi: CertApi
    /**
     * Stored copy of the sessions, one JSON SessionInfo per type under sessionKey(type). Removals
     * here call commit, so they are written synchronously.
     */
    @JvmField
    val appCache: PersistentKVStore
    /**
     * Public keys keyed by type value. getPublicKey fills this map, and isSessionValid (on expiry)
     * and deleteKeyPair clear entries from it.
     */
    private val publicKeys = HashMap<String, PublicKey>()
    /**
     * In-memory sessions keyed by CertType.value. A type with no stored entry is simply missing
     * from the map.
     */
    @JvmField
    val sessionInfos: HashMap<String, SessionInfo>

    // init block
    init {
        val retrofit = ApiFactory.withClientAndAdapter(
            "https://${KakaoSdk.hosts.kapi}",
            OkHttpClient.Builder()
                .addInterceptor(ApiFactory.kakaoAgentInterceptor)
                .addInterceptor(ApiFactory.loggingInterceptor)
        )
        certApi = retrofit.create(CertApi::class.java)

        tokenManager = TokenManagerProvider.instance.manager
        appCache = SharedPrefsWrapper(KakaoSdk.applicationContextInfo.sharedPreferences)

        // Stored strings are decoded with a nullable serializer, so a stored JSON null adds no
        // entry. Example: if only K3220 has stored data, the map holds one pair, K3220.value to
        // its SessionInfo.
        sessionInfos = setOf(CertType.K2220, CertType.K3220)
            .mapNotNull { type ->
                appCache.getString(sessionKey(type)
                )?.let {
                    KakaoJson.json.decodeFromString(SessionInfo.serializer().nullable, it )
                }?.let {
                    // 키가 있는 경우로 분류
                    type.value to it
                }
            }.toMap(HashMap())
    }

    /**
     * Get public key accordingly with certType and store in HashMap.
     * In case of null, return null
     */
    fun getPublicKey(certType: CertType): String? {
        // Any other type returns null and leaves every cache untouched.
        if (certType !in  setOf(CertType.K2220, CertType.K3220)) return null

        // On a cache miss, the type's session is first dropped from memory and from storage.
        // KeyPairManager then supplies the pair, and its public key is cached, so later calls skip
        // both steps until the entry is removed.
        val publicKey: String? = (publicKeys[certType.value] ?: let {
            sessionInfos.remove(certType.value)
            // 세션도 없애
            appCache.remove(sessionKey(certType)).commit()
            KeyPairManager.getKeyPair(certType).public
                .also {
                    publicKeys[certType.value] = it
                }
        })?.let {
            // The key bytes are Base64 encoded with NO_WRAP, so the string has no line breaks.
            Base64.encodeToString(it.encoded, Base64.NO_WRAP)
                .also { encoded -> SdkLog.d("publicKey : $encoded") }
        }.also {
            // 공개키가 없으면 오류로 분류해야 함.
            if (it == null) SdkLog.e("Failed to get public key")
        }
        return publicKey
    }

    /**
     * The checks run in order, and each failure calls back with a ClientError and returns. An
     * unsupported type gives BadParameter, and a missing key entry or an invalid session gives
     * IllegalState. On success the callback gets the Base64 signature.
     */
    fun sign(certType: CertType, data: String, callback: (String?, Throwable?) -> Unit) {
        // certType 검증
        if (certType !in  setOf(CertType.K2220, CertType.K3220)) {
            callback(null, ClientError(ClientErrorCause.BadParameter, "certType must be K2220 or K3220"))
            return
        }

        // publicKey 검증
        KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
            .let { keyStore ->
                // 키 얻어옴.
                val privateKeyEntry = keyStore.getEntry(
                    if (certType == CertType.K2220) "com.kakao.sdk.cert.key" else "com.kakao.sdk.k3220.key" ,
                    null) as? KeyStore.PrivateKeyEntry

                privateKeyEntry?.certificate?.publicKey
            }
            .let {
                if (it == null) {
                    callback(null, ClientError(ClientErrorCause.IllegalState, "Keypair is not generated"))
                    // let is inline, so this return ends sign itself and not just the lambda.
                    return
                }
            }

        // session valid 검증
        if (isSessionValid(certType).not()) {
            sessionInfos.remove(certType.value)
            // 세션도 없애
            appCache.remove(sessionKey(certType)).commit()
            callback(null, ClientError(ClientErrorCause.IllegalState, "Session is expired or not valid"))
            return
        }

        // sign data with keypair. if above steps are finished, keypair exists.
        val dataSource = data.toByteArray(Charsets.UTF_8)

        KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
            .let { keyStore ->
                // 키 얻어옴.
                val privateKeyEntry = keyStore.getEntry(
                    if (certType == CertType.K2220) "com.kakao.sdk.cert.key" else "com.kakao.sdk.k3220.key" ,
                    null) as? KeyStore.PrivateKeyEntry

                privateKeyEntry?.let { key ->
                    Signature.getInstance("SHA256withECDSA").let {
                        it.initSign(key.privateKey)
                        it.update(dataSource)
                        it.sign()
                    }
                }
            }
            ?.let {
                val b64 = Base64.encodeToString(it, Base64.NO_WRAP)
                callback(b64, null)
            }
            ?: let {
                throw ClientError(ClientErrorCause.IllegalState, "KeyPair is not generated")
            }
    }

    /**
     * Returns true only when a session is cached for the type, the keystore entry is a
     * PrivateKeyEntry, and the current time is not later than sessionEndAt. Example: if
     * sessionEndAt was one minute ago, compareTo is above 0, so the key entry and the cached
     * public key are deleted and false is returned. Any false result also removes the session from
     * memory and from storage.
     */
    fun isSessionValid(certType: CertType): Boolean {
        // 세션 검증
        val sessionInfo: SessionInfo? = sessionInfos[certType.value]

        if (sessionInfo == null) {
            SdkLog.d("validation fail : session is null. request session info first")
            return false
        }

        val targetDate = sessionInfo.sessionEndAt

        // 세션이 만료되었는지 검증. 만료되었으면 지운다.
        return KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
            .let { keyStore ->
                val alias =
                    if (certType == CertType.K2220) "com.kakao.sdk.cert.key" else "com.kakao.sdk.k3220.key"
                val entry = keyStore.getEntry(alias, null)
                when (entry) {
                    is KeyStore.PrivateKeyEntry -> {
                        // Equal times still count as valid. The session expires only once the
                        // current time is strictly later.
                        if (Date().compareTo(targetDate) > 0) {
                            // 만료 됐면
                            KeyStore.getInstance("AndroidKeyStore").apply { load(null) }.deleteEntry(alias)
                            publicKeys.remove(certType.value)
                            false
                        }
                        else {
                            true
                        }
                    }
                    else -> {
                        false
                    }
                }
            }.also {
                if (it.not()) {
                    sessionInfos.remove(certType.value)
                    // 세션이 만료 됐으면
                    appCache.remove(sessionKey(certType)).commit()
                    SdkLog.d("validation fail : session is expired ")
                }
            }
    }

    /**
     * Removes the type in this order: the in-memory session, the stored session, the cached public
     * key, then the key pair through KeyPairManager. Any other type is only logged.
     */
    fun deleteKeyPair(certType: CertType) {
        if (certType !in  setOf(CertType.K2220, CertType.K3220)) {
            SdkLog.e("deleteKeyPair error: ${ClientError(ClientErrorCause.BadParameter, "certType must be K2220 or K3220")}")
            return
        }
        sessionInfos.remove(certType.value)
        appCache.remove(sessionKey(certType)).commit()
        publicKeys.remove(certType.value)
        KeyPairManager.deleteKeyPair(certType)
    }

    /** The cached session of the type, or null. */
    operator fun get(certType: CertType): SessionInfo? = sessionInfos[certType.value]

    /**
     * Accepts K2220 only. It authorizes with the current user access token as a Bearer header, and
     * K2220SessionCallback gets the response together with this manager.
     */
    fun requestSessionInfo(certType: CertType, txId: String, callback: (SessionInfo?, Throwable?) -> Unit) {
        if (certType !== CertType.K2220) {
            callback(null, ClientError(ClientErrorCause.BadParameter, "certType must be K2220"))
            return
        }
        certApi.sessionInfo("Bearer ${tokenManager.token?.accessToken}", txId).enqueue(K2220SessionCallback(this, callback))
    }

    /**
     * Accepts K3220 only. It authorizes with this app's key, plus the target app's key when one is
     * given, and K3220SessionCallback gets the response together with this manager.
     */
    fun requestSessionInfoWithAppKey(certType: CertType, txId: String, targetAppKey: String?, callback: (SessionInfo?, Throwable?) -> Unit) {
        if (certType != CertType.K3220) {
            callback(null, ClientError(ClientErrorCause.BadParameter, "certType must be K3220"))
            return
        }

        val appKeyAuth = "KakaoAK ${KakaoSdk.appKey}"
        val targetAppKeyAuth = targetAppKey?.let { "KakaoAK $it" }

        certApi.sessionInfo(appKeyAuth, targetAppKeyAuth, txId).enqueue(K3220SessionCallback(this, callback))
    }

    /**
     * Sends the same app-key headers as requestSessionInfoWithAppKey but does no type check.
     * SignStatusCallback passes the result on to the activity callback.
     */
    fun checkSignStatus(txId: String, targetAppKey: String?, callback: CertActivityCallback) {
        val appKeyAuth = "KakaoAK ${KakaoSdk.appKey}"
        val targetAppKeyAuth = targetAppKey?.let { "KakaoAK $it" }

        certApi.checkSignStatus(appKeyAuth, targetAppKeyAuth, txId).enqueue(SignStatusCallback(callback))
    }

    companion object {
        /**
         * Built on first access through instanceLazy.value or instance. Kotlin's default lazy mode
         * synchronizes that first creation.
         */
        val instanceLazy = lazy {
            CertManager()
        }

        val instance: CertManager
            get() = instanceLazy.value

        /**
         * Returns a fixed preference key for each type, and the two keys differ. Any other type
         * throws IllegalArgumentException, which is why the methods above check the type first.
         */
        @JvmStatic
        fun sessionKey(certType: CertType): String {
            if (certType !in  setOf(CertType.K2220, CertType.K3220)) {
                throw IllegalArgumentException("certType must be K2220 or K3220")
            }

            return if (certType == CertType.K2220) {
                "Y29tLmtha2FvLnNkay5jZXJ0LnNlc3Npb25faW5mbw=="
            }
            else {
                "Y29tLmtha2FvLnNkay5rMzIyMC5zZXNzaW9u"
            }
        }
    }
}
