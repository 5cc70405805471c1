/*
 * Loads images into an ImageView with Glide, preferring a local file under
 * GiftManager.giftDirectory and falling back to a remote URL. Every method first returns early if
 * isViewAlive reports the view as gone.
 */
package cn.lansarex.commlib.utils;

import android.net.Uri;
import android.widget.ImageView;

import cn.lansarex.commlib.manager.GiftManager;
import com.bumptech.glide.Glide;
import com.quavivex.base.ext.ImageViewExtKt;

import java.io.File;

public class ImageLoader {


    /**
     * 加载礼物图标，本地文件不存在时从网络加载
     */
    public static void loadGiftIcon(ImageView giftIcon, String giftId) {
        // Joins the parts by plain concatenation, so giftDirectory must end with a path separator.
        // Example: "…/gifts/" + "12" gives "…/gifts/12.png".
        String path = GiftManager.giftDirectory + giftId + ".png";
        if (!ImageViewExtKt.isViewAlive(giftIcon)) {
            return;
        }
        File file = new File(path);
        if (file.exists()) {
            //若该文件存在
            Uri uri = Uri.fromFile(file);
            if (giftIcon != null) {
                Glide.with(giftIcon.getContext()).load(uri).into(giftIcon);
            }
        } else {
            if (giftIcon != null) {
                // The remote address comes from GiftManager for this giftId.
                Glide.with(giftIcon.getContext()).load(GiftManager.getInstance().getIconUrl(giftId)).into(giftIcon);
            }
        }
    }

    /**
     * 优先大摸从磁盘中查找，如果不存在则从服务器下载
     */
    public static void loadCachedImage(ImageView iconView, String giftId, String realUrl) {
        if (!ImageViewExtKt.isViewAlive(iconView)) {
            return;
        }
        // The suffix taken from realUrl is appended directly after giftId, so the local file name
        // follows the remote file's type.
        String fileSuffix = UrlUtils.getFileSuffix(realUrl);
        String path = GiftManager.giftDirectory + giftId + fileSuffix;
        File file = new File(path);
        if (file.exists()) {
            //若该文件存在
            Uri uri = Uri.fromFile(file);
            if (iconView != null) {
                Glide.with(iconView.getContext()).load(uri).into(iconView);
            }
        } else {
            if (iconView != null) {
                Glide.with(iconView.getContext()).load(realUrl).into(iconView);
            }
        }
    }

    /**
     * 直接从网络加载图片
     */
    public static void loadImage(ImageView iconView, String realUrl) {
        if (!ImageViewExtKt.isViewAlive(iconView)) {
            return;
        }
        // Skips any local lookup and always loads realUrl.
        Glide.with(iconView.getContext()).load(realUrl).into(iconView);
    }
}
