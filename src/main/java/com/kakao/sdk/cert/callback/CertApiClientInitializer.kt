/*
 * Invoking this function object builds a new CertApiClient, so each call returns a separate
 * instance.
 */
package com.kakao.sdk.cert.callback

import com.kakao.sdk.cert.CertApiClient

/**
 * Makes the shared [CertApiClient] on first use.
 */
internal object CertApiClientInitializer : () -> CertApiClient {
    override fun invoke() = CertApiClient()
}
