package cn.lansarex.main.provider

import android.content.Context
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
        LinkHelper.getWebService()?.showWebViewWithUrl(url, title, isShare)
    }
}
