/*
 * System message for gift earnings and level-ups: an event name and a body holding plain text plus
 * a link, given as its text and URL.
 */
package cn.lansarex.commlib.model;

import java.io.Serializable;

/**
 * 礼物收益、等级提升等系统消息
 */
public class GiftProfitSystemMessageModel implements Serializable {

    private String msgEvent;
    private MsgBody msgBody;

    public String getMsgEvent() {
        return msgEvent;
    }

    public MsgBody getMsgBody() {
        return msgBody;
    }

    public static class MsgBody implements Serializable {
        private String text;
        private String linkText;
        private String linkUrl;

        public String getText() {
            return text;
        }

        public String getLinkText() {
            return linkText;
        }

        public String getLinkUrl() {
            return linkUrl;
        }
    }
}
