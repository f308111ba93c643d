/*
 * Keeps one elliptic-curve signing key pair per cert type in the Android key store. getKeyPair
 * looks up the entry under the type's alias and, when there is none, generates a pair in place
 * under that alias. deleteKeyPair removes the entry, so the next getKeyPair for that type makes a
 * fresh pair. Every call opens and loads the key store anew, so this object holds no state of its
 * own.
 */
package com.kakao.sdk.cert.callback

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import com.kakao.sdk.auth.model.CertType
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore

/**
 * The EC key pair each cert type signs with, in the Android key store under the alias of the type.
 */
internal object KeyPairManager {
    /**
     * K2220 has its own alias, and every other cert type shares the second one, so all of those
     * types sign with the same key.
     */
    private fun alias(certType: CertType) =
        if (certType == CertType.K2220) "com.kakao.sdk.cert.key" else "com.kakao.sdk.k3220.key"

    private fun keyStore() = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }

    /** The key pair of [certType]; made on first use. */
    fun getKeyPair(certType: CertType): KeyPair =
        (keyStore().getEntry(alias(certType), null) as? KeyStore.PrivateKeyEntry)
            ?.let { KeyPair(it.certificate.publicKey, it.privateKey) }
            ?: KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC, "AndroidKeyStore").run {
                // The spec limits the new key to signing with SHA-256 digests. generateKeyPair
                // stores it under the alias, so a later getKeyPair finds it as a PrivateKeyEntry
                // instead of generating again.
                initialize(
                    KeyGenParameterSpec.Builder(alias(certType), KeyProperties.PURPOSE_SIGN)
                        .setDigests(KeyProperties.DIGEST_SHA256)
                        .build()
                )
                generateKeyPair()
            }

    /**
     * After this call, signatures for the type come from a newly generated key whose public key
     * differs from the old one.
     */
    fun deleteKeyPair(certType: CertType) = keyStore().deleteEntry(alias(certType))
}
