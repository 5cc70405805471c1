/*
 * Static helpers that read display size and density from a context's resources, convert dp to
 * pixels, and fit a video's aspect ratio inside a container.
 */
package cn.lansarex.im_rtc.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getPxByDp(Context context, float dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel. For example,
        // 10 dp at density 2.75 gives 27.5 + 0.5, which truncates to 28.
        return (int) (dp * metrics.density + 0.5f);
    }

    /**
     * 按视频宽高比缩放到容器内：返回 {宽, 高}。例如容器 1080x2340、视频 720x1280 得 1080x1920
     */
    public static int[] scaledSize(int containerWidth, int containerHeight, int realWidth, int realHeight) {
        float deviceRate = containerWidth / (float) containerHeight;
        float rate = realWidth / (float) realHeight;
        int width;
        int height;
        // A video relatively narrower than the container fills the height and shrinks the width;
        // otherwise it fills the width. Either way the result never exceeds the container in
        // either dimension.
        if (rate < deviceRate) {
            height = containerHeight;
            width = (int) (containerHeight * rate);
        } else {
            width = containerWidth;
            height = (int) (containerWidth / rate);
        }
        return new int[]{width, height};
    }
}
