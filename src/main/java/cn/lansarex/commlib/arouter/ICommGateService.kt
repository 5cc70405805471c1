package cn.lansarex.commlib.arouter

import android.view.View
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 链接网关：解析、打开 cheese:// 链接和网页
 */
interface ICommGateService : IProvider {

    /**
     * 转换链接
     */
    fun convertLink(
        link: String,
        url: String?,
        focusId: String?,
        asyncUrl: String?,
        linkType: Int,
        isLink: Boolean?
    ): String

    /**
     * 获取链接处理结果
     */
    suspend fun fetchLinkResult(
        focusId: String?,
        source: String?,
        url: String?,
        activityName: String?
    ): Int

    /**
     * 打开链接
     */
    fun openLink(view: View?, source: String?, from: String, url: String?, activityName: String?)

    /**
     * 打开网页
     */
    fun openWebView(url: String, title: String?, isShare: Boolean)

    /**
     * 分发链接事件
     */
    suspend fun dispatchEvent(link: String, source: String)

    /**
     * 解析导流位弹窗链接，返回网页地址
     */
    fun resolveJumpLink(
        link: String,
        title: String?,
        subtitle: String?,
        channel: String?,
        source: Int,
        showDialog: Boolean
    ): String?

    /**
     * 展示导流位弹窗
     */
    suspend fun showJumpDialog(link: String?, source: String)

    /**
     * 打开网页
     */
    fun openWebPage(url: String, showTitleBar: Boolean)

    /**
     * 打开页面
     */
    fun openPage(url: String, showTitle: Boolean)
}
