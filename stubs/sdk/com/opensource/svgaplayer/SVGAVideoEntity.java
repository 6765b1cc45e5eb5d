// Stand-in for SVGAPlayer-Android (com.github.yyued:SVGAPlayer-Android, not on Maven Central): the decoded
// movie: where it came from, its frame count and fps, and its first image (null when the movie has none).
package com.opensource.svgaplayer;

import android.graphics.Bitmap;

public class SVGAVideoEntity {
    private final String source;
    private final int frames;
    private final int fps;
    private final Bitmap image;

    /**
     * Built from a source string, unlike SVGAPlayer's entity, which is built from the parsed
     * movie.
     */
    public SVGAVideoEntity(String source) {
        this(source, 1, 1, null);
    }

    public SVGAVideoEntity(String source, int frames, int fps, Bitmap image) {
        this.source = source;
        this.frames = frames;
        this.fps = fps;
        this.image = image;
    }

    public String getSource() {
        return source;
    }

    public int getFrames() {
        return frames;
    }

    public int getFPS() {
        return fps;
    }

    public Bitmap getImage() {
        return image;
    }
}
