/*
 * Pairs an html string with text that stays null until set.
 */
package cn.lansarex.commlib.model.chatRoom

class HtmlSpan(val html: String) {
    var text: CharSequence? = null
}
