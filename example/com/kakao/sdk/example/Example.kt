package com.kakao.sdk.example

import com.kakao.sdk.auth.RxAuthApiClient
import com.kakao.sdk.common.KakaoSdk
import com.kakao.sdk.common.model.ServerHosts
import com.kakao.sdk.partner.auth.issueAccessToken
import com.kakao.sdk.partner.talk.friendsForPartner
import com.kakao.sdk.stub.ApiServer
import com.kakao.sdk.talk.RxTalkApiClient
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The short example: Robolectric plays the app that hosts the SDK, the API-server stand-in plays the servers. Run it
 * with the README's example command.
 */
@RunWith(RobolectricTestRunner::class)
class Example {
    @Test
    fun run() {
        val server = ApiServer.start()
        try {
            // the app's start: init the SDK with its app key and the servers' hosts
            KakaoSdk.init(RuntimeEnvironment.getApplication(), "stub-app-key", hosts = ServerHosts(server.host, server.host, server.host))
            println("SDK started: app key ${KakaoSdk.appKey}, API host ${KakaoSdk.hosts.kapi}")

            val token = RxAuthApiClient.instance.issueAccessToken("group-refresh-token-1001").blockingGet()
            println("Access token issued, expires at ${token.accessTokenExpiresAt}")

            val friends = RxTalkApiClient.instance.friendsForPartner().blockingGet()
            println("Friends (${friends.totalCount}): ${friends.elements.joinToString { it.profileNickname.orEmpty() }}")
        } finally {
            ApiServer.stop()
        }
    }
}
