/*
 * Serialises a mid's direct ad list with Gson and stores it as a string under that mid in the
 * "hys_zhike" file.
 */
package com.dalsalia.huyusdk.sharedpreference;

import android.content.Context;

import com.google.gson.Gson;
import com.dalsalia.huyusdk.bean.ZhiKe;
import com.dalsalia.huyusdk.utils.AndroidUtils;

import java.util.List;

/**
 * 每个 mid 的智客（直投）广告列表，以 JSON 保存。
 */
public class ZhiKeAdPreferenceHelper {

    public static void saveAD(String mid, List<ZhiKe> ads) {
        // Each call replaces the whole list stored for the mid.
        AndroidUtils.getApplicationContext().getSharedPreferences("hys_zhike", Context.MODE_PRIVATE)
                .edit().putString(mid, new Gson().toJson(ads)).apply();
    }
}
