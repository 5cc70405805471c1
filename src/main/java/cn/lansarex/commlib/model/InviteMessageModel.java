/*
 * Room-opening invitation message: an event name and a body holding only a title; the reply model,
 * BeInviteMessageModel, adds a room token.
 */
package cn.lansarex.commlib.model;

import java.io.Serializable;

/**
 * 邀请开房自定义消息
 */
public class InviteMessageModel implements Serializable {

    private String msgEvent;
    private MsgBody msgBody;

    public String getMsgEvent() {
        return msgEvent;
    }

    public MsgBody getMsgBody() {
        return msgBody;
    }

    public static class MsgBody implements Serializable {
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
