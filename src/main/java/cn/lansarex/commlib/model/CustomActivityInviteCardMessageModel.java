/*
 * Activity invite card whose body holds two cards of the same CardBody type, one for the sender
 * and one for the receiver, each with a title.
 */
package cn.lansarex.commlib.model;

import java.io.Serializable;

/**
 * 活动邀请卡片自定义消息，发送方与接收方展示不同内容
 */
public class CustomActivityInviteCardMessageModel implements Serializable {

    private MsgBody msgBody;

    public MsgBody getMsgBody() {
        return msgBody;
    }

    public static class MsgBody implements Serializable {
        private CardBody senderBody;
        private CardBody receiverBody;

        public CardBody getSenderBody() {
            return senderBody;
        }

        public CardBody getReceiverBody() {
            return receiverBody;
        }
    }

    /**
     * Shared by both the sender and receiver cards.
     */
    public static class CardBody implements Serializable {
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
