/*
 * Carries an article message: an event name and a body of title, description, cover, svg, link and
 * video strings, each null until set.
 */
package cn.lansarex.commlib.model

class CustomArticleMessageModel {
    var msgEvent: String? = null
    var msgBody: MsgBody? = null

    class MsgBody {
        var title: String? = null
        var desc: String? = null

        var cover: String? = null

        var svg: String? = null

        var textLinkUrl: String? = null

        var videoUrl: String? = null
    }
}
