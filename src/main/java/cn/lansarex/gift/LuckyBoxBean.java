/*
 * Holds one list of gift models, set and read through the accessors; gifts stays null until
 * setGifts is called.
 */
package cn.lansarex.gift;

import java.util.List;

import cn.lansarex.commlib.model.chatRoom.gift.GiftIconDetailModel;

/**
 * 福袋礼物的 properties：福袋里可能开出的礼物
 */
public class LuckyBoxBean {

    private List<GiftIconDetailModel> gifts;

    public List<GiftIconDetailModel> getGifts() {
        return gifts;
    }

    public void setGifts(List<GiftIconDetailModel> gifts) {
        this.gifts = gifts;
    }
}
