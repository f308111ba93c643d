/*
 * Runs the SDK end to end inside Robolectric. run starts a local API server and points all three
 * SDK hosts at it. It then issues a token, reads the user and their friends through RxJava calls
 * blocked to completion, and reads cert availability and a public key. The server is stopped in
 * finally, so a failing step still shuts it down. speech declares the app key, grants the
 * microphone permission and feeds spoken samples as the microphone, then starts SpeechActivity
 * with a user dictionary and waits until the screen reports what it heard.
 */
package com.kakao.sdk.example

import android.Manifest
import android.content.Intent
import com.kakao.sdk.auth.RxAuthApiClient
import com.kakao.sdk.auth.network.rxKapiWithOAuth
import com.kakao.sdk.auth.model.CertType
import com.kakao.sdk.cert.CertApiClient
import com.kakao.sdk.common.KakaoSdk
import com.kakao.sdk.common.model.ServerHosts
import com.kakao.sdk.network.ApiFactory
import com.kakao.sdk.newtone.Samples
import com.kakao.sdk.newtone.declareAppKey
import com.kakao.sdk.newtone.runUntil
import com.kakao.sdk.newtone.spoken
import com.kakao.sdk.newtoneapi.SpeechRecognizerActivity
import com.kakao.sdk.partner.auth.issueAccessToken
import com.kakao.sdk.partner.talk.friendsForPartner
import com.kakao.sdk.partner.user.RxPartnerUserApi
import com.kakao.sdk.stub.AndroidKeyStoreProvider
import com.kakao.sdk.stub.ApiServer
import com.kakao.sdk.talk.RxTalkApiClient
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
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
        // The server must be up before KakaoSdk.init, which takes its host. Init must also run
        // before any ApiFactory client is first read, since those clients read the hosts only
        // once, on first use.
        val server = ApiServer.start()
        try {
            // the app's start: init the SDK with its app key and the servers' hosts
            KakaoSdk.init(RuntimeEnvironment.getApplication(), "stub-app-key", hosts = ServerHosts(server.host, server.host, server.host))
            println("SDK started: app key ${KakaoSdk.appKey}, API host ${KakaoSdk.hosts.kapi}")

            // blockingGet holds the test thread until the Single answers and rethrows its error,
            // so each step finishes before the next one starts.
            val token = RxAuthApiClient.instance.issueAccessToken("group-refresh-token-1001").blockingGet()
            println("Access token issued, expires at ${token.accessTokenExpiresAt}")

            // The OAuth client sends whatever token the token manager holds at request time as the
            // Bearer header, or no header when it holds none.
            val me = ApiFactory.rxKapiWithOAuth.create(RxPartnerUserApi::class.java).me().blockingGet()
            println("Me: ${me.id} ${me.kakaoAccount?.profile?.nickname} ${me.kakaoAccount?.email}")

            val friends = RxTalkApiClient.instance.friendsForPartner().blockingGet()
            // orEmpty prints a friend without a nickname as an empty entry rather than the text
            // null.
            println("Friends (${friends.totalCount}): ${friends.elements.joinToString { it.profileNickname.orEmpty() }}")

            // cert: the messenger app (its stand-in) signs; the key pair lives in the key store (its stand-in)
            AndroidKeyStoreProvider.install()
            val cert = CertApiClient.instance
            println("Cert sign available: ${cert.isKakaoTalkSignAvailable(RuntimeEnvironment.getApplication())}, public key ${cert.publicKey(CertType.K2220)}")
        } finally {
            ApiServer.stop()
        }
    }

    @Test
    fun speech() {
        // the app declares its key in its application meta-data; the speech screen listens to Robolectric's
        // microphone, which plays words espeak-ng speaks
        declareAppKey("stub-app-key")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        Samples(spoken("good morning")).asMicrophone()
        // The dictionary holds one phrase per line.
        val intent = Intent().putExtra(SpeechRecognizerActivity.EXTRA_KEY_USER_DICTIONARY, "good morning\nopen the door")
        val screen = Robolectric.buildActivity(SpeechActivity::class.java, intent).setup()
        // The condition reads heard, which SpeechActivity sets in onRecognitionSuccess.
        runUntil { screen.get().heard != null }
        println("speech screen heard: ${screen.get().heard}")
    }
}
