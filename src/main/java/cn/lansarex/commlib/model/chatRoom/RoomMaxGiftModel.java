/*
 * Groups a gift with its sender and receiver as three nested Serializable DTOs. getRoomMaxGiftList
 * in CheeseRxRepository returns a list of these.
 */
package cn.lansarex.commlib.model.chatRoom;

import java.io.Serializable;

/**
 * 麦上用户本场收到的最贵礼物
 */
public class RoomMaxGiftModel implements Serializable {

    public GiftDTO gift;
    public FromUserDTO fromUser;
    public ToUserDTO toUser;

    /**
     * Returns null when toUser was never set, so check before calling getId.
     */
    public ToUserDTO getToUser() {
        return toUser;
    }

    public static class GiftDTO implements Serializable {
        public int giftId;
        public String giftName;
        public String giftIconUrl;
        public int giftPrice;
    }

    public static class FromUserDTO implements Serializable {
        public int id;
        public String nickName;
        public String avatar;
    }

    /**
     * Holds only the receiver id, which is readable through getId and through the public field.
     */
    public static class ToUserDTO implements Serializable {
        public int id;

        public int getId() {
            return id;
        }
    }
}
