// Stand-in for the Agora SDK class io.agora.mediaplayer.data.VideoFrame (not on Maven Central): the pixels of one video frame.
package io.agora.mediaplayer.data;

import java.nio.ByteBuffer;

public class VideoFrame {

    public final int format;
    public final ByteBuffer buffer;
    public final byte[] bytes;
    public final int width;
    public final int height;
    public final int rotation;
    public final int stride;
    public final long timestamp;

    public VideoFrame(int format, ByteBuffer buffer, byte[] bytes, int width, int height, int rotation, int stride,
                      long timestamp) {
        this.format = format;
        this.buffer = buffer;
        this.bytes = bytes;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.stride = stride;
        this.timestamp = timestamp;
    }
}
