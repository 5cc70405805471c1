// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer), not served by any registry:
// the parsed animation. The stand-in parses nothing, so an entity holds no frames.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {

    private boolean cleared;

    public void clear() {
        cleared = true;
    }
}
