/*
 * Wraps a list of GiftIconDetailModel entries behind a getter and setter; the list starts null and
 * is stored and returned as the same reference.
 */
package cn.lansarex.commlib.model.chatRoom;

import cn.lansarex.commlib.model.chatRoom.gift.GiftIconDetailModel;

import java.util.List;

public class ChatRoomGuideGiftMsgModel {
    private List<GiftIconDetailModel> guideGiftList;

    public List<GiftIconDetailModel> getGuideGiftList() {
        return guideGiftList;
    }

    public void setGuideGiftList(List<GiftIconDetailModel> guideGiftList) {
        this.guideGiftList = guideGiftList;
    }
}
