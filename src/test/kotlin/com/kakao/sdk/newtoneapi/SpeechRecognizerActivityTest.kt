/*
 * Drives the speech recognition screens under Robolectric. The example SpeechActivity, and
 * TwinActivity (a VoiceRecoBaseActivity wired to the speech_ resources), are fed synthesized
 * speech through the shadow microphone, and their result, failure and suggestion views are
 * checked. Other tests draw both SpecialSearchRenderer classes onto a canvas that only records
 * arcs. One test checks that the wake-up client still recognizes after a speech screen has come
 * and gone. The microphone source and SpeechRecognizer.getInstance() are process-wide, so each
 * test installs its own source and tears its screen down through pause, stop and destroy.
 */
package com.kakao.sdk.newtoneapi

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.os.Looper
import android.view.SurfaceHolder
import android.view.View
import android.widget.TextView
import com.dialoid.speech.recognition.SpeechRecognizer
import com.kakao.sdk.newtone.PHRASES
import com.kakao.sdk.newtone.R
import com.kakao.sdk.newtone.Samples
import com.kakao.sdk.newtone.Events
import com.kakao.sdk.newtone.asr.ASR
import com.kakao.sdk.newtone.asr.ASRC
import com.kakao.sdk.newtone.asr.MobileVoiceRecoLibraryCombi
import com.kakao.sdk.newtone.asr.VoiceRecoBaseActivity
import com.kakao.sdk.newtone.asr.VoiceRecognitionResult
import com.kakao.sdk.newtone.asr.impl.SpecialSearchRenderer
import com.kakao.sdk.newtone.runUntil
import com.kakao.sdk.example.SpeechActivity
import com.kakao.sdk.newtone.declareAppKey
import com.kakao.sdk.newtone.spoken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import java.lang.reflect.Proxy
import java.util.concurrent.CountDownLatch

/** The example's screen on the in-house twin. */
class TwinActivity : VoiceRecoBaseActivity() {
    /**
     * Last code passed to onRecognitionFailed; it stays null until the first failure, and tests
     * poll for it.
     */
    var failure: Int? = null

    override fun onResourcesWillInitialize() {
        // Resource names come from the enum names. A key named VIEW_X resolves the layout
        // speech_view_x, and any other key resolves an id speech_ plus its lowercased name.
        // Strings resolve the same way.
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

    /**
     * Every test runs with the default app key declared in the application meta-data.
     */
    @Before
    fun declareKey() = declareAppKey()

    @Test
    fun recognizesWhatIsSaid() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // The phrase ends with 1 s of padding, after which the microphone gives silence rather
        // than an end.
        Samples(spoken("open the door")).asMicrophone()
        val intent = Intent(app, SpeechActivity::class.java).putExtra(SpeechRecognizerActivity.EXTRA_KEY_USER_DICTIONARY, PHRASES)
        // setup runs create, start, resume and visible, so the session starts from the screen
        // itself.
        val screen = Robolectric.buildActivity(SpeechActivity::class.java, intent).setup()
        val activity = screen.get()
        runUntil { activity.heard != null }
        assertEquals("open the door", activity.heard)
        // Once heard is set, the recognized phrase is still in the intermediate message and the
        // analysis progress bar is still shown.
        assertEquals("open the door", activity.findViewById<TextView>(R.id.speech_textview_intermediate_message).text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.speech_progressbar_analysis).visibility)
        screen.pause().stop().destroy()
    }

    @Test
    fun theVoiceButtonTappedAsTheResultComesKeepsIt() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // the microphone gives what is said once the screen is up
        val shown = CountDownLatch(1)
        val said = Samples(spoken("open the door"), endless = true)
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            // Each read blocks on shown, so no audio reaches the recognizer until the screen is
            // set up. After the phrase, endless keeps giving silence at real-time pace.
            override fun readInShortArray(buffer: ShortArray, offset: Int, size: Int, isBlocking: Boolean) = shown.await().let { said.read(buffer, size) }
        })
        val intent = Intent(app, SpeechActivity::class.java).putExtra(SpeechRecognizerActivity.EXTRA_KEY_USER_DICTIONARY, PHRASES)
        val screen = Robolectric.buildActivity(SpeechActivity::class.java, intent).setup()
        val activity = screen.get()
        val voice = activity.findViewById<View>(R.id.speech_button_voice_start)
        shown.countDown()
        // the session ends with its result before the screen has run what it heard; the user taps the button to finish
        while (SpeechRecognizer.getInstance().isRunning) Thread.sleep(50)
        // Running one task at a time stops as soon as the button is enabled, so the tap lands
        // ahead of the tasks still queued.
        while (!voice.isEnabled) shadowOf(Looper.getMainLooper()).runOneTask()
        voice.performClick()
        runUntil { activity.heard != null && !SpeechRecognizer.getInstance().isRunning }
        // Runs what is still queued, so the check below sees the state after every posted step.
        shadowOf(Looper.getMainLooper()).idle()
        // The message stays visible, so the late tap didn't discard the result.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.speech_textview_intermediate_message).visibility)
        screen.pause().stop().destroy()
    }

    @Test
    fun twinReportsFailures() {
        // no permission: the microphone fails
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO)
        // setup starts a session at once. Its failure arrives asynchronously, hence runUntil.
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

    @Test
    fun twinOffersSuggestionsWhenAsked() {
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO)
        // Permission is denied so the session fails first. Once failure is set, a final result
        // with two candidates is delivered by hand and must show the portrait suggestion list.
        val intent = Intent(app, TwinActivity::class.java).putExtra(VoiceRecoBaseActivity.EXTRA_IS_SUGGEST_USE, true)
        val screen = Robolectric.buildActivity(TwinActivity::class.java, intent).setup()
        val activity = screen.get()
        runUntil { activity.failure != null }
        activity.voiceRecognitionFinalResultReceived(VoiceRecognitionResult.voiceRecognitionResultFromString(arrayOf("open the door", "good morning")))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.speech_listview_suggest_portrait).visibility)
        screen.pause().stop().destroy()
    }

    @Test
    fun renderersDrawWhatTheyAreAsked() {
        val sweeps = mutableListOf<Float>()
        val canvas = object : Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)) {
            // Records each arc's sweep instead of drawing, so the test can read how far a ring was
            // closed.
            override fun drawArc(oval: RectF, startAngle: Float, sweepAngle: Float, useCenter: Boolean, paint: Paint) { sweeps.add(sweepAngle) }
        }
        var posted = 0
        // Only lockCanvas and unlockCanvasAndPost are answered. Every other method returns null,
        // which a Proxy turns into a NullPointerException for a primitive return type.
        val holder = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SurfaceHolder::class.java)) { _, method, _ ->
            if (method.name == "unlockCanvasAndPost") posted++
            if (method.name == "lockCanvas") canvas else null
        } as SurfaceHolder
        // each renderer keeps its own type; a spark drawn before it starts still gives the canvas back
        val spark = SpecialSearchRenderer(app, "SPARK")
        val flying = SpecialSearchRenderer(app, "DEFAULT")
        spark.clearRendering()
        spark.sparkDraw(holder)
        // Exactly one canvas was posted back.
        assertEquals(1, posted)
        // a full progress closes the ring
        flying.setProgress(100)
        flying.drawFrame(canvas)
        // The same check for the renderer in the impl.view package, built from the context alone.
        com.kakao.sdk.newtoneapi.impl.view.SpecialSearchRenderer(app).apply { setProgress(100) }.drawFrame(canvas)
        // The list holds exactly two sweeps, so the spark drew no arc and each drawFrame drew one
        // full 360 degree ring.
        assertEquals(listOf(360f, 360f), sweeps)
    }

    @Test
    fun aClosedScreenLeavesTheWakeUpLibrary() {
        // The wake-up client is set up before any speech screen opens, so it is a client that
        // outlives one.
        val asrc = MobileVoiceRecoLibraryCombi.getInstance().run { initializeLibrary(app); newASRCClient() }
        // Uses the same user dictionary, the wake word hello computer, and a relative wake-up conf
        // path.
        asrc.initWithEnv(hashMapOf(ASRC.ENV_MAP_KEY_USER_DICTIONARY to PHRASES,
            ASRC.ENV_MAP_KEY_WAKEUP_CONF_PATH to "wakeup.conf", ASRC.ENV_MAP_KEY_WAKEUPWORD to "hello computer"))
        // a speech screen hears what is said and closes: it finalizes the short library
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        Samples(spoken("good morning")).asMicrophone()
        val intent = Intent(app, SpeechActivity::class.java).putExtra(SpeechRecognizerActivity.EXTRA_KEY_USER_DICTIONARY, PHRASES)
        val screen = Robolectric.buildActivity(SpeechActivity::class.java, intent).setup()
        runUntil { screen.get().heard != null }
        screen.pause().stop().destroy()
        // The speech starts with the wake word and goes on with a dictionary phrase.
        Samples(spoken("hello computer turn on the light")).asMicrophone()
        val events = Events().also { asrc.setASRCDelegate(it) }
        assertTrue(asrc.startRecording())
        // The last event from await is inactive, so dropLast(1).last() is the event before it. A
        // bare final:turn on the light can only come from the VoiceRecognitionResult callback, and
        // it holds the command without the wake word.
        assertEquals("final:turn on the light", events.await().dropLast(1).last())
    }
}
