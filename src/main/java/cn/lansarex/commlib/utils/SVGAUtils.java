package cn.lansarex.commlib.utils;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

/**
 * SVGA 回调的简化接口
 */
public class SVGAUtils {

    /**
     * 只需实现 onFinished() 的 SVGA 回调
     */
    @FunctionalInterface
    public interface SimpleSVGACallback extends SVGACallback {

        /**
         * With a single abstract method this can be written as a lambda. Pause, repeat and step
         * callbacks do nothing.
         */
        @Override
        void onFinished();

        @Override
        default void onPause() {
            /* Nothing to do */
        }

        @Override
        default void onRepeat() {
            /* Nothing to do */
        }

        @Override
        default void onStep(int i, double v) {
            /* Nothing to do */
        }
    }

    /**
     * 只需实现 onStep() 的 SVGA 回调
     */
    @FunctionalInterface
    public interface StepSVGACallback extends SVGACallback {

        /**
         * Receives the frame number and progress fraction. Finish, pause and repeat are ignored.
         */
        @Override
        void onStep(int frame, double percentage);

        @Override
        default void onFinished() {
            /* Nothing to do */
        }

        @Override
        default void onPause() {
            /* Nothing to do */
        }

        @Override
        default void onRepeat() {
            /* Nothing to do */
        }
    }

    /**
     * 只需实现 onComplete() 的 SVGA 解析回调
     */
    @FunctionalInterface
    public interface SimpleParseCompletion extends SVGAParser.ParseCompletion {

        @Override
        void onComplete(SVGAVideoEntity videoItem);

        /**
         * Parse failures reach no code, so a failed load gives the caller no callback at all.
         */
        @Override
        default void onError() {
            /* Nothing to do */
        }
    }

}
