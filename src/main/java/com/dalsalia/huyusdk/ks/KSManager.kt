package com.dalsalia.huyusdk.ks

import android.content.Context
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.SdkConfig
import com.dalsalia.huyusdk.base.util.LogUtil

object KSManager {

    @JvmField
    var isKuaiShouInit = false

    @JvmStatic
    fun initSDK(context: Context, appId: String, packageName: String) {
        LogUtil.d("kuaishou init")
        // Marked only after a successful init, so a failed one is tried again on the next load.
        isKuaiShouInit = KsAdSDK.init(
            context.applicationContext,
            SdkConfig.Builder().appId(appId).appName(packageName).build()
        )
    }
}
