/*
 * Starts the BeiZi SDK and records in a global flag that initSDK has run, so loaders can skip
 * repeat calls.
 */
package com.dalsalia.huyusdk.scope

import android.content.Context
import com.beizi.fusion.BeiZis
import com.dalsalia.huyusdk.base.util.LogUtil

object ADScopeManager {

    @JvmStatic
    var isBeiZiInit = false


    @JvmStatic
    fun initSDK(context: Context, appId: String, packageName: String) {

        LogUtil.d("adScope init")
        BeiZis.init(context, appId)

        isBeiZiInit = true
    }
}
