/*
 * Records microphone audio on a worker thread and writes it to a WAV file. start writes a 44-byte
 * placeholder, streams raw PCM behind it while passing each chunk to the callback, and after the
 * loop ends overwrites the placeholder with the real header. stop only clears the running flag;
 * the session counter makes an older thread quit even if a new start sets running again before
 * that thread notices. All RecorderCallBack calls come from the worker thread.
 */
package com.cyvozo.media.base.recorder

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaPlayer
import android.media.MediaRecorder
import java.io.File
import java.io.FileOutputStream
import java.io.RandomAccessFile

/**
 * Records 16 kHz mono PCM from the microphone into a WAV file on its own thread, reporting through RecorderCallBack.
 */
class ZMMediaRecorder(private val asrCallback: ZMMediaASRCallback?) {

    companion object {
        private const val SAMPLE_RATE = 16000
    }

    @Volatile
    private var running = false
    @Volatile
    private var session = 0
    private var thread: Thread? = null
    private var filePath: String? = null
    private var player: MediaPlayer? = null

    fun isRunning(): Boolean = running

    fun start(path: String, callback: RecorderCallBack) {
        // A second start while recording is ignored without any callback.
        if (running) return
        filePath = path
        // Each start gets a new number; a thread keeps looping only while the number it captured
        // is still the current one.
        val mySession = ++session
        running = true
        thread = Thread {
            var record: AudioRecord? = null
            try {
                // Raised to at least 2048 bytes, which also replaces the negative error values
                // getMinBufferSize can return.
                val bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT).coerceAtLeast(2048)
                record = AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize)
                val file = File(path)
                // File.delete removes only an empty directory; if one with content remains,
                // opening the stream throws and the error callback reports it.
                if (file.isDirectory) file.delete()
                FileOutputStream(file).use { out ->
                    out.write(ByteArray(44))
                    record.startRecording()
                    callback.onStarted()
                    val buffer = ByteArray(bufferSize)
                    while (running && session == mySession) {
                        val size = record.read(buffer, 0, buffer.size)
                        if (size > 0) {
                            out.write(buffer, 0, size)
                            // The same buffer is refilled by the next read, so a callback that
                            // keeps the data must copy the first size bytes.
                            callback.onData(buffer, size)
                        }
                    }
                }
                // Reached only on a normal end; after an exception the file keeps 44 zero bytes in
                // front of its data.
                writeWavHeader(file)
                callback.onStopped()
            } catch (e: Exception) {
                // Cleared here so a later start is accepted after a failure.
                running = false
                callback.onError(e.message ?: "record error")
            } finally {
                try {
                    // stop throws if recording never started, for example when the AudioRecord
                    // failed to initialise, so the exception is swallowed before release.
                    record?.stop()
                } catch (ignored: Exception) {
                }
                record?.release()
            }
        }.also { it.start() }
    }

    fun stop() {
        running = false
    }

    fun playback() {
        // Plays the last path given to start, even if that recording failed; prepare runs
        // synchronously on the calling thread.
        val path = filePath ?: return
        player?.release()
        player = MediaPlayer().apply {
            setDataSource(path)
            prepare()
            start()
        }
    }

    fun destroy() {
        // Ends the loop without waiting for the thread, so the last header write may still happen
        // after this returns.
        running = false
        player?.release()
        player = null
    }

    private fun writeWavHeader(file: File) {
        val dataLen = file.length() - 44
        RandomAccessFile(file, "rw").use { raf ->
            val byteRate = SAMPLE_RATE * 2
            val header = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN)
            // The RIFF size counts everything after its own 8 bytes: data plus 36, e.g. 10 seconds
            // of audio is 320000 data bytes and a RIFF size of 320036.
            header.put("RIFF".toByteArray()).putInt((dataLen + 36).toInt()).put("WAVE".toByteArray())
            // Format chunk of 16 bytes: PCM (1), one channel, 16000 Hz, 32000 bytes per second,
            // block align 2, 16 bits per sample.
            header.put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(SAMPLE_RATE).putInt(byteRate).putShort(2).putShort(16)
            header.put("data".toByteArray()).putInt(dataLen.toInt())
            raf.seek(0)
            raf.write(header.array())
        }
    }
}
