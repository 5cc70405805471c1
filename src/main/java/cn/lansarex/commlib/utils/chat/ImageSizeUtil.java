package cn.lansarex.commlib.utils.chat;

import android.graphics.BitmapFactory;
import android.net.Uri;

/**
 * Width and height of a picture file, read from its header only; {0, 0} when it cannot be read.
 */
public class ImageSizeUtil {

    public static int[] getImageSize(Uri uri) {
        return getImageSize(UriPathUtil.getPath(uri));
    }

    public static int[] getImageSize(String path) {
        int[] size = new int[2];
        if (path == null) return size;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        size[0] = Math.max(options.outWidth, 0);
        size[1] = Math.max(options.outHeight, 0);
        return size;
    }
}
