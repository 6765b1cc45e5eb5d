/*
 * Mutable holder for five video encoding integers, passed around as one object.
 */
package com.cyvozo.media.base;

public class ZMMediaVideoConfiguration {
    public int width;
    public int height;
    public int frameRate;
    public int bitrate;
    public int orientationMode;

    public ZMMediaVideoConfiguration(int width, int height, int frameRate, int bitrate, int orientationMode) {
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
        this.bitrate = bitrate;
        this.orientationMode = orientationMode;
    }

    @Override
    public String toString() {
        // For example, (640, 360, 15, 500, 0) prints "w=640, h=360, fr=15, br=500, o=0}".
        return "w=" + width + ", h=" + height + ", fr=" + frameRate +", br=" + bitrate + ", o=" + orientationMode + "}";
    }
}
