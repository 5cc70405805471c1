// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk): an image element. The stand-in cloud
// keeps the sender's file where it was sent from; the origin, large and thumb entries all point at
// it (file:// URLs), and a download copies it.
package com.tencent.imsdk.v2;

import android.graphics.BitmapFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class V2TIMImageElem extends V2TIMElem {
    public static final int V2TIM_IMAGE_TYPE_ORIGIN = 0;
    public static final int V2TIM_IMAGE_TYPE_THUMB = 1;
    public static final int V2TIM_IMAGE_TYPE_LARGE = 2;

    private String path;
    private final List<V2TIMImage> imageList = new ArrayList<>();

    static V2TIMImageElem of(String imagePath) {
        V2TIMImageElem elem = new V2TIMImageElem();
        elem.path = imagePath;
        int width = 0;
        int height = 0;
        int size = 0;
        if (imagePath != null && new File(imagePath).isFile()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, options);
            width = Math.max(options.outWidth, 0);
            height = Math.max(options.outHeight, 0);
            size = (int) new File(imagePath).length();
        }
        String uuid = uuidOf(imagePath);
        String url = imagePath == null ? "" : "file://" + new File(imagePath).getAbsolutePath();
        for (int type : new int[]{V2TIM_IMAGE_TYPE_ORIGIN, V2TIM_IMAGE_TYPE_THUMB, V2TIM_IMAGE_TYPE_LARGE}) {
            V2TIMImage image = new V2TIMImage();
            image.source = imagePath;
            image.type = type;
            image.uuid = type + "_" + uuid;
            image.url = url;
            image.width = width;
            image.height = height;
            image.size = size;
            elem.imageList.add(image);
        }
        return elem;
    }

    /** The receiver has no local path until it downloads. */
    V2TIMImageElem copyForReceiver() {
        V2TIMImageElem copy = new V2TIMImageElem();
        copy.path = "";
        copy.imageList.addAll(imageList);
        return copy;
    }

    /** The local file; empty on the receiving side. */
    public String getPath() {
        return path;
    }

    public List<V2TIMImage> getImageList() {
        return imageList;
    }

    public static class V2TIMImage {
        String source;
        String uuid;
        String url;
        int type;
        int size;
        int width;
        int height;

        public String getUUID() {
            return uuid;
        }

        public int getType() {
            return type;
        }

        public int getSize() {
            return size;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public String getUrl() {
            return url;
        }

        public void downloadImage(String path, V2TIMDownloadCallback callback) {
            download(source, path, callback);
        }
    }
}
