/*
 * Hint message built from an ordered list of pieces, each with a numeric type, a text and an
 * optional URL. Unlike most message models here, it has setters, so a message can also be
 * assembled in code.
 */
package cn.lansarex.commlib.model;

import java.io.Serializable;
import java.util.List;

/**
 * 图文提示类自定义消息：由文字、链接、图片等片段拼成
 */
public class CustomMessageHintModel implements Serializable {

    private int msgType;
    private String msgEvent;
    /**
     * The order of the list is the order of the pieces; it is null until set or parsed.
     */
    private List<MsgBodyDTO> msgBody;

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getMsgEvent() {
        return msgEvent;
    }

    public void setMsgEvent(String msgEvent) {
        this.msgEvent = msgEvent;
    }

    public List<MsgBodyDTO> getMsgBody() {
        return msgBody;
    }

    public void setMsgBody(List<MsgBodyDTO> msgBody) {
        this.msgBody = msgBody;
    }

    /**
     * 片段类型：1 文字，2 链接，3 图片，5 倒计时秒数
     */
    public static class MsgBodyDTO implements Serializable {
        private int type;
        private String text;
        private String url;

        /**
         * Leaves url null, for pieces that need no link.
         */
        public MsgBodyDTO(int type, String text) {
            this.type = type;
            this.text = text;
        }

        /**
         * For pieces that carry a URL alongside their text.
         */
        public MsgBodyDTO(int type, String text, String url) {
            this.type = type;
            this.text = text;
            this.url = url;
        }

        public int getType() {
            return type;
        }

        public String getText() {
            return text;
        }

        public String getUrl() {
            return url;
        }
    }
}
