/*
 * Reply to a room-opening invitation: an event name plus a body holding a title and a room token.
 * Neither class has setters or constructors that fill these fields.
 */
package cn.lansarex.commlib.model;

import java.io.Serializable;

/**
 * 开房邀请的回复消息，带房间 token 可直接进房
 */
public class BeInviteMessageModel implements Serializable {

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
        private String roomToken;

        public String getTitle() {
            return title;
        }

        public String getRoomToken() {
            return roomToken;
        }
    }
}
