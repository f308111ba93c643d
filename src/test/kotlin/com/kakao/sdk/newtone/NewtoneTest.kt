/*
 * Exercises the speech libraries under Robolectric: MobileVoiceRecoLibrary, its Combi and Long
 * variants, and MobileVoiceSynthLibrary. The recognition tests feed prepared samples through
 * setSpeechReader, or the shadowed microphone when no reader is set, and compare the ordered event
 * strings an Events delegate records; every session ends with inactive, whether it succeeds, fails
 * or is cancelled. The libraries are shared instances, so settings one step changes stay for the
 * next unless restored. An app key is declared before each test, and the refusal test declares
 * others in turn.
 */
package com.kakao.sdk.newtone

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.media.AudioFormat
import android.media.AudioManager
import android.os.Looper
import com.dialoid.speech.tts.TextToSpeech
import com.kakao.sdk.newtone.asr.ASR
import com.kakao.sdk.newtone.asr.ASRC
import com.kakao.sdk.newtone.asr.ASRError
import com.kakao.sdk.newtone.asr.ASRL
import com.kakao.sdk.newtone.asr.MobileVoiceRecoLibrary
import com.kakao.sdk.newtone.asr.MobileVoiceRecoLibraryCombi
import com.kakao.sdk.newtone.asr.MobileVoiceRecoLongLibrary
import com.kakao.sdk.newtone.tts.MobileVoiceSynthLibrary
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAudioTrack
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class NewtoneTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun declareKey() = declareAppKey()

    /**
     * Each call builds a fresh client from the shared library after initializeLibrary, with the
     * given delegate and the test phrase dictionary.
     */
    private fun asr(events: Events) = MobileVoiceRecoLibrary.getInstance().run {
        initializeLibrary(app)
        newASRClient()
    }.apply {
        setASRDelegate(events)
        initWithEnv(hashMapOf(ASR.ENV_MAP_KEY_USER_DICTIONARY to PHRASES))
    }

    @Test
    fun shortRecognition() {
        val events = Events()
        val asr = asr(events)
        asr.setSpeechReader(Samples(spoken("turn on the light")))
        // the session's last second of audio is recorded
        val recording = File.createTempFile("speech", ".pcm")
        asr.setRecordingFlag(ASR.RECORDING_FLAG_SESSION)
        asr.setRecordingPath(recording.path)
        MobileVoiceRecoLibrary.getInstance().setRecordSpeechInterval(1)
        assertTrue(asr.startRecording(false))
        // The partial result comes between begin and end; the final one only after end.
        assertEquals(listOf("ready", "begin", "partial:turn on the light", "end", "final:turn on the light", "inactive"), events.await())
        assertEquals(32000, recording.length())
        // Both recording settings are restored so later sessions on the shared library record
        // nothing.
        MobileVoiceRecoLibrary.getInstance().setRecordSpeechInterval(0)
        asr.setRecordingPath(null)

        // cancelled before anything is said: no result
        val cancelled = Events()
        asr.setASRDelegate(cancelled)
        asr.setSpeechReader(Samples(ShortArray(0), endless = true))
        assertTrue(asr.startRecording(false))
        // Waits on the delegate's ready latch so the cancel cannot come before the session is
        // listening.
        assertTrue(cancelled.ready.await(30, TimeUnit.SECONDS))
        asr.forceCancelRecording()
        // A forced cancel gives neither begin nor an error: only ready, then inactive.
        assertEquals(listOf("ready", "inactive"), cancelled.await())
    }

    @Test
    fun anErrorEndsTheSession() {
        // no SpeechReader: the microphone, without the permission
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO)
        val events = Events()
        val asr = asr(events)
        // startRecording returns true even when the session then fails; failures arrive through
        // the delegate.
        assertTrue(asr.startRecording(false))
        assertEquals(listOf("error:${ASR.ERROR_AUDIO}", "inactive"), events.await())

        // so a retry starts again
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // From here the microphone, not a SpeechReader, supplies the phrase.
        Samples(spoken("good morning")).asMicrophone()
        val retry = Events()
        asr.setASRDelegate(retry)
        assertTrue(asr.startRecording(false))
        // dropLast(1) removes the closing inactive, so the last remaining event is the final
        // result.
        assertEquals("final:good morning", retry.await().dropLast(1).last())

        // nothing said: an error after ready, which ends the session as well
        asr.setSpeechReader(Samples(ShortArray(0)))
        // Run twice to show that a no-result error, like the audio one, leaves the client able to
        // start again.
        repeat(2) {
            val silent = Events().also { asr.setASRDelegate(it) }
            assertTrue(asr.startRecording(false))
            assertEquals(listOf("ready", "error:${ASR.ERROR_NO_RESULT}", "inactive"), silent.await())
        }
        // speech logging asked while a cancel is pending logs once it has run, and starts no session
        asr.cancelRecording()
        assertTrue(asr.sendSpeechLogging())
        // Idling the main looper lets the pending cancel and the logging run before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(asr.isRunningNow())
    }

    @Test
    fun wakeUpRecognition() {
        val asrc = MobileVoiceRecoLibraryCombi.getInstance().run {
            initializeLibrary(app)
            newASRCClient()
        }
        // The wake-up configuration path and wake-up word are given together with the phrase
        // dictionary.
        asrc.initWithEnv(hashMapOf(ASRC.ENV_MAP_KEY_USER_DICTIONARY to PHRASES,
            ASRC.ENV_MAP_KEY_WAKEUP_CONF_PATH to "wakeup.conf", ASRC.ENV_MAP_KEY_WAKEUPWORD to "hello computer"))
        // One session per call: a fresh Events delegate, a new reader when one is given, and the
        // recorded events once the session ends; with null the reader set before stays, or the
        // microphone when none was set.
        fun session(reader: Samples?): List<String> {
            val events = Events()
            asrc.setASRCDelegate(events)
            if (reader != null) asrc.setSpeechReader(reader)
            assertTrue(asrc.startRecording())
            return events.await()
        }

        // the microphone without the permission: an audio error (before ready), and the session ends
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO)
        // The ASRC and ASRL clients report ASRError codes, while the ASR client uses constants on
        // ASR itself.
        assertEquals(listOf("error:${ASRError.AUDIO_FAILURE}", "inactive"), session(null))
        // what follows the wake-up word is the result
        assertEquals(listOf("ready", "begin", "partial:open the door", "end", "final:open the door", "inactive"),
            session(Samples(spoken("hello computer open the door"))))
        // no wake-up word: no result
        assertEquals(listOf("ready", "begin", "end", "error:16", "inactive"), session(Samples(spoken("open the door"))))
        // no wake-up word set, nothing said: no result
        asrc.initWithEnv(hashMapOf(ASRC.ENV_MAP_KEY_WAKEUP_CONF_PATH to "wakeup.conf"))
        assertEquals(listOf("ready", "error:${ASRError.RECOGNITION_FAIL}", "inactive"), session(Samples(ShortArray(0))))
        // speech logging asked while a cancel is pending starts no session
        asrc.cancelRecording()
        assertTrue(asrc.sendSpeechLogging())
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(asrc.isRunningNow())
    }

    @Test
    fun longDictation() {
        val events = Events()
        val asrl = MobileVoiceRecoLongLibrary.getInstance().run {
            initializeLibrary(app)
            newASRLClient()
        }
        asrl.setASRLDelegate(events)
        asrl.initWithEnv(hashMapOf(ASRL.ENV_MAP_KEY_USER_DICTIONARY to PHRASES))
        // it listens through the pause, until stopped
        asrl.setSpeechReader(Samples(spoken("open the door") + spoken("good morning"), endless = true))
        assertTrue(asrl.startRecording())
        // Waits until the second phrase appears as a partial; the list is read under its own lock,
        // since events keep arriving while the test polls.
        runUntil { synchronized(events.list) { "partial:open the door good morning" in events.list } }
        // Stopping, not the end of the samples, ends this session; only then come end and the
        // final result.
        asrl.stopRecording()
        assertEquals(listOf("ready", "begin", "partial:open the door", "partial:open the door good morning", "end",
            "final:open the door good morning 100", "inactive"), events.await())

        // results under the n-best confidence cut are dropped: a recognition failure
        val cut = Events()
        asrl.setASRLDelegate(cut)
        // The final event above carried a confidence of 100 after its text; a cut of 101 puts that
        // result under it.
        asrl.initWithEnv(hashMapOf(ASRL.ENV_MAP_KEY_USER_DICTIONARY to PHRASES, ASRL.ENV_MAP_KEY_NBESTCONF_CUT to "101"))
        asrl.setSpeechReader(Samples(spoken("good morning")))
        assertTrue(asrl.startRecording())
        assertEquals(listOf("ready", "begin", "partial:good morning", "end", "error:${ASRError.RECOGNITION_FAIL}", "inactive"), cut.await())
    }

    @Test
    fun dictationGivesTheHeadsetBack() {
        // Grants the Bluetooth permissions and connects a named headset on an enabled adapter
        // before any session starts.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_CONNECT)
        val adapter = BluetoothAdapter.getDefaultAdapter().also { shadowOf(it).setEnabled(true) }
        val headset = Shadow.newInstanceOf(BluetoothHeadset::class.java)
        shadowOf(headset).addConnectedDevice(adapter.getRemoteDevice("00:11:22:33:44:55").also { shadowOf(it).setName("headset") })
        val audio = app.getSystemService(AudioManager::class.java)
        val asrl = MobileVoiceRecoLongLibrary.getInstance().run { initializeLibrary(app); newASRLClient() }
        asrl.initWithEnv(hashMapOf(ASRL.ENV_MAP_KEY_USER_DICTIONARY to PHRASES))
        // a session stopped, and one that ends by itself: each gives the call mode back at its end
        for (stopped in listOf(true, false)) {
            shadowOf(adapter).setProfileProxy(BluetoothProfile.HEADSET, headset)
            val events = Events().also { asrl.setASRLDelegate(it) }
            asrl.setSpeechReader(Samples(spoken("good morning"), endless = stopped))
            assertTrue(asrl.startRecording())
            // With the headset connected, a running session puts the audio in MODE_IN_CALL.
            assertEquals(AudioManager.MODE_IN_CALL, audio.mode)
            if (stopped) {
                runUntil { synchronized(events.list) { "partial:good morning" in events.list } }
                asrl.stopRecording()
                // A stopped session restores MODE_NORMAL at once, before its final result arrives.
                assertEquals(AudioManager.MODE_NORMAL, audio.mode)
            }
            assertEquals("final:good morning 100", events.await().dropLast(1).last())
            // A session that ends by itself restores it too, by the time all its events have come.
            assertEquals(AudioManager.MODE_NORMAL, audio.mode)
        }
    }

    @Test
    fun aMissingOrUnknownAppKeyIsRefused() {
        // These clients are created once; only the declared key changes between passes.
        val asrc = MobileVoiceRecoLibraryCombi.getInstance().run { initializeLibrary(app); newASRCClient() }.apply { initWithEnv(hashMapOf()) }
        val asrl = MobileVoiceRecoLongLibrary.getInstance().run { initializeLibrary(app); newASRLClient() }.apply { initWithEnv(hashMapOf()) }
        val tts = MobileVoiceSynthLibrary.getInstance(app).apply { setSpeechText("good morning") }
        // The first pass declares no key; the second declares one that is not known.
        for (key in listOf(null, "unknown-app-key")) {
            declareAppKey(key)
            var events = Events()
            // A fresh ASR client on each pass through asr(), while the other three clients are
            // reused.
            assertTrue(asr(events).startRecording(false))
            assertEquals(listOf("error:${ASR.ERROR_AUTH_FAIL}", "inactive"), events.await())
            events = Events().also { asrc.setASRCDelegate(it) }
            assertTrue(asrc.startRecording())
            assertEquals(listOf("error:${ASRError.AUTH_FAIL}", "inactive"), events.await())
            val refused = CountDownLatch(1)
            tts.setListener(object : MobileVoiceSynthLibrary.Listener {
                override fun onInactive() {}
                // The latch is counted down only if the assertion passes, so a wrong error code
                // shows up as the await below timing out.
                override fun onError(errorCode: Int, errorMessage: String?) = assertEquals(TextToSpeech.ERROR_AUTH_FAIL, errorCode).also { refused.countDown() }
            })
            assertTrue(tts.playTTS() && refused.await(30, TimeUnit.SECONDS))
            events = Events().also { asrl.setASRLDelegate(it) }
            assertTrue(asrl.startRecording())
            assertEquals(listOf("error:${ASRError.AUTH_FAIL}", "inactive"), events.await())
        }
    }

    @Test
    fun textToSpeech() {
        val played = ByteArrayOutputStream()
        var format: AudioFormat? = null
        // Every buffer written to a shadowed AudioTrack is collected with its format, under a lock
        // shared with the read below.
        ShadowAudioTrack.addAudioDataListener { _, data, audioFormat -> synchronized(played) { played.write(data); format = audioFormat } }
        val tts = MobileVoiceSynthLibrary.getInstance(app)
        val ended = CountDownLatch(1)
        var error: Int? = null
        tts.setListener(object : MobileVoiceSynthLibrary.Listener {
            // Either the end or an error releases the latch; error stays null on a clean end.
            override fun onInactive() = ended.countDown()
            override fun onError(errorCode: Int, errorMessage: String?) {
                error = errorCode
                ended.countDown()
            }
        })
        tts.setSpeechText("the weather is nice today")
        assertTrue(tts.playTTS())
        assertTrue(ended.await(30, TimeUnit.SECONDS))
        assertEquals(null, error)

        // what was played says the text
        val audio = synchronized(played) { played.toByteArray() }
        val events = Events()
        asr(events).apply {
            // The played bytes are described to resampled as raw signed 16-bit mono at the track's
            // sample rate before the recognizer reads them.
            setSpeechReader(Samples(resampled(audio, "-t", "raw", "-r", format!!.sampleRate.toString(), "-e", "signed-integer", "-b", "16", "-c", "1")))
            assertTrue(startRecording(false))
        }
        // Recognizing the original text from the played audio shows the synthesis spoke that text.
        assertEquals("final:the weather is nice today", events.await().dropLast(1).last())
    }
}
