/*
 * Reports statistic 3 to the ZfbLaxin before checking the activity, so the report is sent even
 * when nothing opens. It then loads the link only if the activity is still set and the link is not
 * empty.
 */
package com.dalsalia.huyusdk

import android.view.View

/**
 * 拉新按钮外层的点击（仅 miss_click 打开时可点）：上报误点后打开拉新链接。
 */
class DragButtonClickListener(private val zfbLaxin: ZfbLaxin) : View.OnClickListener {
    override fun onClick(v: View?) {
        zfbLaxin.evokeAliPayStatistics(3)
        val activity = zfbLaxin.activity ?: return
        if (zfbLaxin.link.isNotEmpty()) {
            zfbLaxin.loadZfbLaxinUrl(activity, zfbLaxin.link)
        }
    }
}
