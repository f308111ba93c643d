package com.dialoid.speech.recognition;

/**
 * Stand-in for the speech engine's audio source: the app hands the recognizer its audio through this instead of
 * the microphone. Audio is 16 kHz, mono, 16-bit PCM.
 */
public interface SpeechReader {
    /**
     * Fills buffer with up to size samples; returns how many were read, or -1 at the end of the audio.
     */
    int read(short[] buffer, int size);
}
