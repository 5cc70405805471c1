/*
 * Extension that passes a link's text and URL unchanged to onLinkClick.
 */
package cn.lansarex.chat.im.message

internal suspend fun MessageFragment.handleLink(text: String, linkUrl: String) {
    onLinkClick(text, linkUrl)
}
