/* Stand-in for SVGAPlayer-Android's SVGAVideoEntity (com.opensource.svgaplayer, not served): a "parsed"
 * animation. Nothing is decoded from the file, so it only knows where it came from and how many bytes it
 * had; it plays as a placeholder of FRAMES frames at FPS frames per second (one second per loop). */
package com.opensource.svgaplayer;

public class SVGAVideoEntity {

    static final int FPS = 20;
    static final int FRAMES = 20;

    private final String source;
    private final int byteCount;

    SVGAVideoEntity(String source, int byteCount) {
        this.source = source;
        this.byteCount = byteCount;
    }

    int getFPS() {
        return FPS;
    }

    int getFrames() {
        return FRAMES;
    }

    @Override
    public String toString() {
        return "SVGAVideoEntity{source=" + source + ", bytes=" + byteCount + "}";
    }
}
