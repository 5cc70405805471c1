/*
 * A Tencent X5 WebView that turns on JavaScript, DOM storage and automatic window opening as soon
 * as it is built.
 */
package com.dalsalia.huyusdk.zfblaxin

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import com.tencent.smtt.sdk.WebView

/**
 * 打开拉新链接用的 X5 WebView，开启 js 与本地存储。
 */
class X5WebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {

    init {
        // These settings apply to every instance before any page is loaded, whichever constructor
        // is used.
        initSettings()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initSettings() {
        val settings = getSettings()
        settings.setJavaScriptEnabled(true)
        settings.setDomStorageEnabled(true)
        settings.setJavaScriptCanOpenWindowsAutomatically(true)
    }
}
