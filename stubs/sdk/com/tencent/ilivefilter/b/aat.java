// Stand-in for the obfuscated filter processor com.tencent.ilivefilter.b.aat of Tencent's iLive beauty-filter SDK
// (not on Maven Central; the real one filters frames with OpenGL in native code). It keeps the levels and the
// frame configuration it is given and leaves the frames as they are.
package com.tencent.ilivefilter.b;

import android.content.Context;
import android.graphics.Bitmap;

public class aat {

    private abt config;
    private int blur;
    private int white;
    private int exposure;
    private Bitmap lookup;

    public aat(Context context) {
    }

    /** Takes the preview size and rotation of the next frames. */
    public void a(abt config) {
        this.config = config;
    }

    /** Filters one frame in place (the stand-in leaves it as it is). */
    public void a(int width, int height, byte[] data) {
    }

    public void a(int blur) {
        this.blur = blur;
    }

    public void b(int white) {
        this.white = white;
    }

    public void c(int exposure) {
        this.exposure = exposure;
    }

    /** No colour filter. */
    public void a() {
        lookup = null;
    }

    /** The colour filter's lookup picture. */
    public void a(Bitmap lookup) {
        this.lookup = lookup;
    }

    /** Stops filtering. */
    public void b() {
        lookup = null;
    }

    /** Frees the processor. */
    public void c() {
        config = null;
        lookup = null;
    }
}
