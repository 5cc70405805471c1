/*
 * Shows a gift image in an ImageView through Glide. It prefers a downloaded PNG named after the
 * gift code under CheeseDownloadManager.PATH, and otherwise loads what GiftResourcesManager
 * returns for that code; a null view is skipped.
 */
package cn.lansarex.commlib.utils;

import android.net.Uri;
import android.widget.ImageView;

import cn.lansarex.commlib.manager.CheeseDownloadManager;
import cn.lansarex.commlib.manager.GiftResourcesManager;

import com.bumptech.glide.Glide;

import java.io.File;

public class BindingDataUtils {

    public static void loadGiftUrl(ImageView imageView, String code) {
        // For code "rose" this checks PATH + "rose.png".
        File file = new File(CheeseDownloadManager.PATH + code + ".png");
        if (file.exists()) {
            Uri uri = Uri.fromFile(file);
            if (null != imageView) {
                Glide.with(imageView.getContext()).load(uri).into(imageView);
            }
        } else {
            if (null != imageView) {
                Glide.with(imageView.getContext()).load(GiftResourcesManager.ins().getGiftImage(code)).into(imageView);
            }
        }
    }


}
