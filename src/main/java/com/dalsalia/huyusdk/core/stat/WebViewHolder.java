/*
 * Keys are held weakly and every access goes through the synchronized wrapper, so entries need no
 * manual removal.
 */
package com.dalsalia.huyusdk.core.stat;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 正在展示的广告与其点击落地页的对应，广告对象被回收后自动移除。
 */
public class WebViewHolder {
    public static final Map<Object, String> sHolder = Collections.synchronizedMap(new WeakHashMap<Object, String>());
}
