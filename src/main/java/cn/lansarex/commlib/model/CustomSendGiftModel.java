/*
 * Serializable description of a gift being sent. It holds the target user id, an icon string, a
 * step number and the gift detail, each accessed through its own getter and setter.
 */
package cn.lansarex.commlib.model;

import cn.lansarex.commlib.model.chatRoom.gift.GiftIconDetailModel;

import java.io.Serializable;

/**
 * <p>
 * 功能: 自定义的发送礼物消息Model
 * <p>
 */
public class CustomSendGiftModel implements Serializable {

    private String toUserId;
    private String giftsIcon;
    /**
     * Plain int; no range is checked here.
     */
    private int showStep;
    /**
     * Detail model for the gift.
     */
    private GiftIconDetailModel gifts;

    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public String getGiftsIcon() {
        return giftsIcon;
    }

    public void setGiftsIcon(String giftsIcon) {
        this.giftsIcon = giftsIcon;
    }

    public int getShowStep() {
        return showStep;
    }

    public void setShowStep(int showStep) {
        this.showStep = showStep;
    }

    public GiftIconDetailModel getGifts() {
        return gifts;
    }

    public void setGifts(GiftIconDetailModel gifts) {
        this.gifts = gifts;
    }
}
