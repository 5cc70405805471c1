/*
 * Envelope for a gift message, holding its type, event, gift body and a send status. The nested
 * MsgGiftBean carries the sender, the receiver, several gift entries and display URLs. Every part
 * is Serializable so the whole message can be serialized.
 */
package cn.lansarex.commlib.model;

import java.io.Serializable;

/**
 * 功能:礼物消息model
 */
public class CustomGiftMessageModel implements Serializable {

    private String msgType;
    private String msgEvent;
    private MsgGiftBean msgBody;

    /**
     * Written by setType, not by a setter named after this field.
     */
    private int sendStatus;

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getMsgEvent() {
        return msgEvent;
    }

    public void setMsgEvent(String msgEvent) {
        this.msgEvent = msgEvent;
    }

    public int getSendStatus() {
        return sendStatus;
    }

    /**
     * Despite its name, this stores the send status that getSendStatus returns.
     */
    public void setType(int sendStatus) {
        this.sendStatus = sendStatus;
    }

    /**
     * The accessors are named after MsgGiftBean, while the field itself is named msgBody.
     */
    public MsgGiftBean getMsgGiftBean() {
        return msgBody;
    }

    public void setMsgGiftBean(MsgGiftBean msgBody) {
        this.msgBody = msgBody;
    }


    /**
     * The to and from users, and the gift, setGift and getGift entries, all share the nested bean
     * types below.
     */
    public static class MsgGiftBean implements Serializable {

        public GiftUserBean to;
        public GiftUserBean from;
        public GiftBean gift;
        public GiftBean setGift;
        public GiftBean getGift;
        public String getBlindBoxUrl;
        public String sendBlindBoxUrl;
        public String getBlindBoxTopUrl;
        public String sendBlindBoxTopUrl;
        public String bubbleUrl;
        public String openSvgUrl;


        public static class GiftBean implements Serializable {

            /**
             * Boxed Long and Integer stay null when absent, whereas the int price defaults to 0.
             */
            public Long giftId;
            public String name;
            public String iconUrl;
            public int price;
            public Integer count;
        }

        public static class GiftUserBean implements Serializable {

            /**
             * A boxed userId can be null, unlike a primitive id.
             */
            public Long userId;
            public String nickName;
            public String avatar;
        }
    }
}
