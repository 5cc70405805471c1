/*
 * Handles a tap on a link inside a chat message. When CheeseLink does not recognise baseUrl as one
 * of its own, the host of url decides what happens: three hosts trigger in-app actions, and any
 * other host is opened as a plain link. Links it does recognise are opened as a card built from
 * the chat partner's user info.
 */
package cn.lansarex.chat.im.message

import android.net.Uri
import cn.lansarex.commlib.tracking.EventParams
import cn.lansarex.commlib.tracking.Tracker
import cn.lansarex.gates.CheeseLink
import cn.lansarex.gates.im.IIMUserService
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 点击链接内容
 */

internal suspend fun MessageFragment.onClickLink(baseUrl: String, url: String, text: String) {
    if (!CheeseLink.isSelfUrl(baseUrl)) {
        val data = Uri.parse(url)
        // Each matched host returns early, so only unmatched hosts reach the generic openLink
        // below.
        if (data.host == "ImRecomGifts"){
            viewModel.fetchImSendGifts()
            return
        }else if (data.host == "giftPanel"){
            hideInputPanel()
            return
        }else if (data.host == "pinConversation"){
            viewModel.setTopChat(true)
            // Records the pin, using an empty partner id when chatInfo2 is null.
            Tracker.eventWithParams("OsR6VhV5Zlu4DXRG",EventParams
                .put("toplocation","私聊-置顶提醒")
                .put("topman",viewModel.chatInfo2?.id ?: ""))
            return
        }
        CheeseLink.openLink(url,"聊天提示消息$text")
        return
    }
    // The user service comes from ARouter. If the service is missing or has no user for this id,
    // the raw url is opened instead.
    val userInfo =
        ARouter.getInstance().navigation<IIMUserService>(IIMUserService::class.java)
            ?.getUserInfo(viewModel.chatInfo2?.id ?: "")
    if (userInfo != null) {
        userInfo.run {
            val card = CheeseLink.buildCard(
                url,
                id,
                name,
                avatar,
                gender,
                viewModel.matchInfo.value?.targetUser?.realChecked
            )
            CheeseLink.openLink(card,"聊天跳转卡片")
        }
    } else {
        CheeseLink.openLink(url,"聊天跳转卡片")
    }
}
