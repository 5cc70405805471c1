/*
 * Static helpers that put an image into an ImageView, either from a decoded Bitmap or from a
 * drawable resource id.
 */
package cn.lansarex.commlib.utils.viewmodelUtils;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class ImageViewAttrAdapter {

    public static void setSrc(ImageView imageView, Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    public static void setSrc(ImageView imageView, int resId) {
        imageView.setImageResource(resId);
    }
}
