/*
 * Decodes a local file into a full-size Bitmap with no sampling; an empty path returns null before
 * any decoding.
 */
package cn.lansarex.im_rtc.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

public class ImageUtil {

    /**
     * 读取本地图片，路径为空或读不出时为 null
     */
    public static Bitmap getBitmapFormPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }
}
