/*
 * Sends the given link as a card through the router, with a fixed label.
 */
package cn.lansarex.chat.im.message

import cn.lansarex.gates.LinkRouter

suspend fun clickArticleCoroutine(link: String) {
    LinkRouter.sendCard(link,"聊天跳转卡片")

}
