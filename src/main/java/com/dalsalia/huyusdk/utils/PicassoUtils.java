/*
 * Loads images through one lazily created Picasso instance bound to the SDK's stored application
 * Context.
 */
package com.dalsalia.huyusdk.utils;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * 直投广告图片用 Picasso 加载，fetch() 只预热缓存。
 */
public class PicassoUtils {

    private static Picasso picasso;

    public static RequestCreator load(String url) {
        return get().load(url);
    }

    /**
     * 第一次用时按 SDK 记下的应用 Context 建一个实例，之后复用
     */
    private static synchronized Picasso get() {
        if (picasso == null) {
            // The Context must already be set in AndroidUtils, because the builder needs a
            // non-null Context. Synchronisation keeps concurrent first calls from building two
            // instances.
            picasso = new Picasso.Builder(AndroidUtils.getApplicationContext()).build();
        }
        return picasso;
    }
}
