package cn.lansarex.commlib.utils;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAParser;

/**
 * Single-method SVGA callbacks, for lambdas.
 */
public class SvgaCallbacks {

    /**
     * Parse callback that ignores errors.
     */
    public interface SvgaErrorCallback extends SVGAParser.ParseCompletion {
        @Override
        default void onError() {
        }
    }

    /**
     * Parse callback that ignores errors.
     */
    public interface SvgaParseCallback extends SVGAParser.ParseCompletion {
        @Override
        default void onError() {
        }
    }

    /**
     * Playback callback that only hears the end of the animation.
     */
    public interface SvgaAnimCallback extends SVGACallback {
        @Override
        default void onPause() {
        }

        @Override
        default void onRepeat() {
        }

        @Override
        default void onStep(int frame, double percentage) {
        }
    }
}
