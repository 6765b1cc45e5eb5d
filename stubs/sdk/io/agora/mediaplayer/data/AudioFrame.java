// Stand-in for the Agora SDK class io.agora.mediaplayer.data.AudioFrame (not on Maven Central): PCM samples of one audio frame.
package io.agora.mediaplayer.data;

import java.nio.ByteBuffer;

public class AudioFrame {

    public final ByteBuffer buffer;
    public final byte[] bytes;
    public final int bytesPerSample;
    public final int channels;
    public final int samplesPerSec;
    public final int samplesPerChannel;
    public final long timestamp;

    public AudioFrame(ByteBuffer buffer, byte[] bytes, int bytesPerSample, int channels, int samplesPerSec,
                      int samplesPerChannel, long timestamp) {
        this.buffer = buffer;
        this.bytes = bytes;
        this.bytesPerSample = bytesPerSample;
        this.channels = channels;
        this.samplesPerSec = samplesPerSec;
        this.samplesPerChannel = samplesPerChannel;
        this.timestamp = timestamp;
    }
}
