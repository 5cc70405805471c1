/*
 * Heart-gift message: an event name, a sendStatus saying how much of it is shown, and a list of
 * pieces. Each piece has a string msgType and a body, and one BodyDTO type serves all three piece
 * kinds.
 */
package cn.lansarex.commlib.model;

import java.io.Serializable;
import java.util.List;

/**
 * 心动礼物自定义消息：由礼物、心动台词、联系文字等片段组成
 */
public class CustomMessageModel implements Serializable {

    private String msgEvent;
    /**
     * 1 全部展示，2 只展示文字，3 全部隐藏
     */
    private int sendStatus;
    /**
     * Null until set or parsed, so callers should check it before iterating.
     */
    private List<MsgBodyDTO> msgBody;

    public String getMsgEvent() {
        return msgEvent;
    }

    public int getSendStatus() {
        return sendStatus;
    }

    public List<MsgBodyDTO> getMsgBody() {
        return msgBody;
    }

    /**
     * msgType：cardiacGift 心动礼物，privateChat 心动台词，unilateralUser 单向用户联系文字
     */
    public static class MsgBodyDTO implements Serializable {
        private String msgType;
        private BodyDTO body;

        public String getMsgType() {
            return msgType;
        }

        public BodyDTO getBody() {
            return body;
        }
    }

    /**
     * Holds the fields of every piece kind together: image URL, gift name, message content, and
     * separate sender and receiver texts.
     */
    public static class BodyDTO implements Serializable {
        private String url;
        private String giftName;
        private String messageContent;
        private String senderText;
        private String receiverText;

        public String getUrl() {
            return url;
        }

        public String getGiftName() {
            return giftName;
        }

        public String getMessageContent() {
            return messageContent;
        }

        public String getSenderText() {
            return senderText;
        }

        public String getReceiverText() {
            return receiverText;
        }
    }
}
