/*
 * Reports statistic 2 to the ZfbLaxin before checking the activity, so the report is sent even
 * when nothing opens. It then loads the link only if the activity is still set and the link is not
 * empty.
 */
package com.dalsalia.huyusdk

import android.view.View

/**
 * 拉新按钮的点击：上报点击后打开拉新链接，由链接拉起支付宝。
 */
class DragViewClickListener(private val zfbLaxin: ZfbLaxin) : View.OnClickListener {
    override fun onClick(v: View?) {
        zfbLaxin.evokeAliPayStatistics(2)
        val activity = zfbLaxin.activity ?: return
        if (zfbLaxin.link.isNotEmpty()) {
            zfbLaxin.loadZfbLaxinUrl(activity, zfbLaxin.link)
        }
    }
}
