package com.kakao.sdk.newtoneapi

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.kakao.sdk.newtone.PHRASES
import com.kakao.sdk.newtone.R
import com.kakao.sdk.newtone.Samples
import com.kakao.sdk.newtone.asr.ASR
import com.kakao.sdk.newtone.asr.VoiceRecoBaseActivity
import com.kakao.sdk.newtone.runUntil
import com.kakao.sdk.example.SpeechActivity
import com.kakao.sdk.newtone.spoken
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The example's screen on the in-house twin. */
class TwinActivity : VoiceRecoBaseActivity() {
    var failure: Int? = null

    override fun onResourcesWillInitialize() {
        for (key in RES_VIEWID.values()) putViewId(key, resources.getIdentifier("speech_" + key.name.lowercase(), if (key.name.startsWith("VIEW_")) "layout" else "id", packageName))
        for (key in RES_STRINGS.values()) putString(key, getString(resources.getIdentifier("speech_" + key.name.lowercase(), "string", packageName)))
    }

    override fun onRecognitionFailed(errorCode: Int, errorMsg: String?) {
        failure = errorCode
    }
}

@RunWith(RobolectricTestRunner::class)
class SpeechRecognizerActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun recognizesWhatIsSaid() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        Samples(spoken("open the door")).asMicrophone()
        val intent = Intent(app, SpeechActivity::class.java).putExtra(SpeechRecognizerActivity.EXTRA_KEY_USER_DICTIONARY, PHRASES)
        val screen = Robolectric.buildActivity(SpeechActivity::class.java, intent).setup()
        val activity = screen.get()
        runUntil { activity.heard != null }
        assertEquals("open the door", activity.heard)
        assertEquals("open the door", activity.findViewById<TextView>(R.id.speech_textview_intermediate_message).text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.speech_progressbar_analysis).visibility)
        screen.pause().stop().destroy()
    }

    @Test
    fun twinReportsFailures() {
        // no permission: the microphone fails
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO)
        val screen = Robolectric.buildActivity(TwinActivity::class.java).setup()
        val activity = screen.get()
        runUntil { activity.failure != null }
        assertEquals(ASR.ERROR_AUDIO, activity.failure)
        val message = activity.findViewById<TextView>(R.id.speech_textview_message)
        assertEquals(activity.getString(R.string.speech_sorry_recognition_failed), message.text.toString())

        // a network error tells so
        activity.onErrorOccured(ASR.ERROR_NETWORK, "VOICE_RECO_NET_SVC_CANCEL_REASON_NETWORK_FAILURE")
        runUntil { activity.failure == ASR.ERROR_NETWORK }
        assertEquals(activity.getString(R.string.speech_network_is_unstable), message.text.toString())
        screen.pause().stop().destroy()
    }
}
