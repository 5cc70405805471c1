/*
 * Implements ICommGateService by forwarding link conversion, link result lookup, link opening and
 * event dispatch to CheeseLink, and web page requests to the web service obtained from LinkHelper.
 * The class keeps no state of its own and init does nothing, so its methods can be called in any
 * order. resolveJumpLink is the only method that builds its result locally, appending the slot's
 * display fields to the link as query parameters.
 */
package cn.lansarex.main.provider

import android.content.Context
import android.net.Uri
import android.view.View
import cn.lansarex.commlib.arouter.ICommGateService
import cn.lansarex.gates.CheeseLink
import cn.lansarex.gates.LinkHelper

class CommGateServiceImpl : ICommGateService {
    override fun init(context: Context?) {
    }

    override fun convertLink(
        link: String,
        url: String?,
        focusId: String?,
        asyncUrl: String?,
        linkType: Int,
        isLink: Boolean?
    ): String {
        return CheeseLink.convertLink(
            link,
            url,
            focusId,
            asyncUrl,
            linkType,
            isLink
        )
    }

    override suspend fun fetchLinkResult(
        focusId: String?,
        source: String?,
        url: String?,
        activityName: String?
    ): Int {
        return CheeseLink.fetchLinkResult(
            focusId,
            source,
            url,
            activityName
        )
    }

    override fun openLink(view: View?, source: String?, from: String, url: String?, activityName: String?) {
        return CheeseLink.openLink(
            view,
            source,
            from,
            url,
            activityName
        )
    }

    override fun openWebView(url: String, title: String?, isShare: Boolean) {
        // When getWebService returns null, nothing is shown and no error is raised.
        LinkHelper.getWebService()?.showWebViewWithUrl(url, title, isShare)
    }

    override suspend fun dispatchEvent(link: String, source: String) {
        // dispatchEvent and showJumpDialog both reduce to CheeseLink.open; showJumpDialog differs
        // only in accepting a null link.
        CheeseLink.open(link, source)
    }

    /**
     * 导流位弹窗链接带上导流位的标题、副标题、渠道、来源和是否弹窗
     */
    override fun resolveJumpLink(
        link: String,
        title: String?,
        subtitle: String?,
        channel: String?,
        source: Int,
        showDialog: Boolean
    ): String? {
        // Null strings become empty values rather than being left out, so all five keys are always
        // added after any query already in link. For example, with every string null, source 3 and
        // showDialog true, the link gains title=&subtitle=&channel=&source=3&showDialog=true.
        return Uri.parse(link).buildUpon()
            .appendQueryParameter("title", title ?: "")
            .appendQueryParameter("subtitle", subtitle ?: "")
            .appendQueryParameter("channel", channel ?: "")
            .appendQueryParameter("source", source.toString())
            .appendQueryParameter("showDialog", showDialog.toString())
            .build()
            .toString()
    }

    override suspend fun showJumpDialog(link: String?, source: String) {
        CheeseLink.open(link, source)
    }

    override fun openWebPage(url: String, showTitleBar: Boolean) {
        // The third argument is the negation of showTitleBar, and no title is passed, so
        // showTitleBar true sends false.
        LinkHelper.getWebService()?.showWebViewWithUrl(url, null, !showTitleBar)
    }

    override fun openPage(url: String, showTitle: Boolean) {
        // Routes through openWebPage with the same flag.
        openWebPage(url, showTitle)
    }
}
