// Stand-in for SVGAPlayer-Android (com.github.yyued:SVGAPlayer-Android, not on Maven Central): the decoded
// movie. The stand-in parses nothing of the file; it only keeps where the movie came from.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    private final String source;
    private final int frames;
    private final int fps;

    public SVGAVideoEntity(String source) {
        this.source = source;
        this.frames = 1;
        this.fps = 1;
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
}
