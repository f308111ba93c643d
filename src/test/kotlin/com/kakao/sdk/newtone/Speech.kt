/*
 * Helpers for the speech tests. They turn text or audio into 16 kHz mono samples through the
 * espeak-ng and sox command-line tools. They feed those samples to the recognizer or to
 * Robolectric's shadow microphone, record a session's callbacks as short words, pump the main
 * looper until a condition holds, and put an app key into the application meta-data. A test
 * usually calls spoken, wraps the result in Samples, installs it with asMicrophone, then waits on
 * Events or runUntil.
 */
package com.kakao.sdk.newtone

import android.os.Bundle
import android.os.Looper
import com.dialoid.speech.recognition.SpeechReader
import com.kakao.sdk.newtone.asr.ASRCDelegate
import com.kakao.sdk.newtone.asr.ASRDelegate
import com.kakao.sdk.newtone.asr.ASRLDelegate
import com.kakao.sdk.newtone.asr.VoiceRecognitionResult
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The phrases the tests' user dictionary holds. */
const val PHRASES = "open the door\ngood morning\nturn on the light\nhello computer\nthe weather is nice today"

/** text spoken by espeak-ng, as 16 kHz samples, with a 0.3 s pause before and a 1 s pause after. */
fun spoken(text: String): ShortArray = resampled(
    ProcessBuilder("espeak-ng", "--stdout", "-v", "en-us", text).start().inputStream.readBytes(), "-t", "wav")

/** Audio (WAV, or raw with the format given) as 16 kHz samples, padded with 0.3 s before and 1 s after. */
fun resampled(audio: ByteArray, vararg format: String): ShortArray {
    // sox reads stdin in the given format and writes headerless signed 16-bit mono at 16 kHz to
    // stdout. The pad effect adds 0.3 s of silence before and 1 s after, which is 4800 and 16000
    // samples.
    val sox = ProcessBuilder(listOf("sox") + format + listOf("-", "-t", "raw", "-r", "16000", "-c", "1", "-b", "16",
        "-e", "signed-integer", "-", "pad", "0.3", "1")).start()
    // Input is written on its own thread while this thread drains stdout, because writing
    // everything first could block once sox fills its output pipe. use closes stdin, which gives
    // sox its end of input.
    Thread { sox.outputStream.use { it.write(audio) } }.start()
    val bytes = sox.inputStream.readBytes()
    // Samples are little-endian pairs. The low byte is masked to stop sign extension and the high
    // byte keeps the sign, so bytes 0x34,0x12 give 4660 and 0x00,0xFF give -256. An odd trailing
    // byte is dropped.
    return ShortArray(bytes.size / 2) { ((bytes[2 * it].toInt() and 0xff) or (bytes[2 * it + 1].toInt() shl 8)).toShort() }
}

/** Gives samples, then (if endless) silence in real time. */
class Samples(private val samples: ShortArray, private val endless: Boolean = false) : SpeechReader {
    /**
     * Index of the next sample to hand out; it only grows.
     */
    private var at = 0

    /**
     * Copies at most size samples starting at at. So 100 samples read with size 64 give 64, then
     * 36, then -1 or, if endless, silence. The sleep paces silence at 16000 samples a second: 1600
     * samples wait 100 ms.
     */
    override fun read(buffer: ShortArray, size: Int): Int {
        if (at >= samples.size) {
            if (!endless) return -1
            Thread.sleep(size * 1000L / 16000)
            buffer.fill(0, 0, size)
            return size
        }
        val n = minOf(size, samples.size - at)
        samples.copyInto(buffer, 0, at, at + n)
        at += n
        return n
    }

    /** The same, as Robolectric's microphone. */
    fun asMicrophone() = ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
        // The microphone never reports an end: once the samples run out, -1 becomes a full buffer
        // of silence.
        override fun readInShortArray(buffer: ShortArray, offset: Int, size: Int, isBlocking: Boolean) =
            read(buffer, size).let { if (it < 0) { buffer.fill(0, 0, size); size } else it }
    })
}

/** A session's events as words: ready, begin, level, partial:text, end, final:texts, error:code, inactive. */
class Events : ASRDelegate, ASRCDelegate, ASRLDelegate {
    /**
     * Guarded by its own lock in add and await, since callbacks may come from other threads. ready
     * opens on the first server connection and done opens on inactive.
     */
    val list: MutableList<String> = mutableListOf()
    val ready = CountDownLatch(1)
    private val done = CountDownLatch(1)

    /**
     * An event equal to the one before it is dropped, so level, level, partial:a, partial:a is
     * kept as level, partial:a.
     */
    private fun add(event: String) = synchronized(list) { if (list.lastOrNull() != event) list.add(event) }

    override fun onServerConnected() = add("ready").also { ready.countDown() }
    override fun onInitDone() {}
    override fun onRecordBegin() { add("begin") }
    override fun onRecgBegin() { add("end") }
    override fun onRecgEnd() {}
    override fun onErrorOccured(error_code: Int, error_msg: String?) { add("error:$error_code") }
    override fun intermediateResultTextReceived(intermediate_text: String?) { add("partial:$intermediate_text") }
    override fun voiceRecognitionFinalResultReceived(result: VoiceRecognitionResult) {
        add("final:${result.resultTextList.joinToString("|")}")
    }
    override fun voiceRecognitionFinalResultReceived(strArray: Array<String>, confArray: IntArray?) {
        // This form always adds a space and the confidences, or null when there are none, as in
        // final:a|b 90|80. Only the other overload yields a bare final:text.
        add("final:${strArray.joinToString("|")} ${confArray?.joinToString("|")}")
    }
    override fun audioLevel(level: Float) { add("level") }
    override fun onInactive() { add("inactive").also { done.countDown() } }

    /** The events once the session ended, less the audio levels (there must have been some if speech began). */
    fun await(): List<String> {
        // Fails the test if onInactive hasn't come within 30 s.
        assertTrue("the session ended", done.await(30, TimeUnit.SECONDS))
        val events = synchronized(list) { list.toList() }
        // A session that began recording must have reported at least one level, even though add
        // collapses repeats.
        assertTrue("audio levels", "begin" !in events || "level" in events)
        return events.filter { it != "level" }
    }
}

/** Runs the main looper until done() holds (at most 30 s). */
fun runUntil(done: () -> Boolean) {
    // Each pass advances the main looper's clock by 50 ms and sleeps 50 ms of real time so other
    // threads progress. The condition is asserted once more at the end, so a timeout fails as in
    // time.
    val end = System.currentTimeMillis() + 30_000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(50)
    }
    assertTrue("in time", done())
}

/** Declares the app's key as an app does, in its application meta-data com.kakao.sdk.AppKey (null: none). */
fun declareAppKey(key: String? = "stub-app-key") {
    val app = RuntimeEnvironment.getApplication()
    // Edits the package info kept by the shadow package manager, so later reads of the meta-data
    // see the key. Entries already in the meta-data are kept.
    shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo.run {
        metaData = (metaData ?: Bundle()).apply { putString("com.kakao.sdk.AppKey", key) }
    }
}
