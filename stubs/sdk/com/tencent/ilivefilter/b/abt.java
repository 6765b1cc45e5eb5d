// Stand-in for the obfuscated frame configuration com.tencent.ilivefilter.b.abt of Tencent's iLive beauty-filter SDK
// (not on Maven Central): the preview size and rotation that TILFilter hands to the processor.
package com.tencent.ilivefilter.b;

public class abt {

    public final int width;
    public final int height;
    public final int rotation;

    public abt(int width, int height, int rotation) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }
}
