/*
 * A plain, mutable holder for one gift send, filled by the caller and read back field by field.
 * giveGiftThreadRequest turns roomId, userIds, giftId, giftCount (raised to at least 1), batchNo,
 * sortNo, scene and the backpack id into the request map. createIMMessageChatRoomGiveGift copies
 * roomId, batchNo, sortNo, giftModel and userIds into a local gift message so the effect can play.
 */
package cn.lansarex.chatroommodule.models.gift;

import cn.lansarex.commlib.model.BackpackModel;
import cn.lansarex.commlib.model.chatRoom.gift.GiftIconDetailModel;

import java.io.Serializable;
import java.util.List;

/**
 * One gift-send request in a room. sortNo and giftCount hold the start and end of the batch
 * range (see GiveGiftRequestParameter); count is the most sends a combo allows, 0 for no limit.
 */
public class GiveGiftParameter implements Serializable {
    /**
     * Sent unchanged as the "scene" request field.
     */
    private int scene;//送礼场景
    private String batchNo;//批次号
    private String roomId;
    /**
     * Each id becomes one receiver in the request and one toUser in the local gift message.
     */
    private List<String> userIds;//收礼人
    /**
     * Only used for the local gift message; the request sends giftId instead.
     */
    private GiftIconDetailModel giftModel;
    private String giftId;
    private List<?> userList;
    private int sortNo;
    private int giftCount;
    private int count;
    /**
     * When set, giveGiftThreadRequest adds its id as "backpackId", and on success it also reports
     * giftCount through sendGiftPackageSuccess.
     */
    private BackpackModel backpackModel;//背包礼物，为空时送普通礼物

    public int getScene() {
        return scene;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public List<String> getUserIds() {
        return userIds;
    }

    public void setUserIds(List<String> userIds) {
        this.userIds = userIds;
    }

    public GiftIconDetailModel getGiftModel() {
        return giftModel;
    }

    public void setGiftModel(GiftIconDetailModel giftModel) {
        this.giftModel = giftModel;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public List<?> getUserList() {
        return userList;
    }

    public void setUserList(List<?> userList) {
        this.userList = userList;
    }

    public int getSortNo() {
        return sortNo;
    }

    public void setSortNo(int sortNo) {
        this.sortNo = sortNo;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public BackpackModel getBackpackModel() {
        return backpackModel;
    }

    public void setBackpackModel(BackpackModel backpackModel) {
        this.backpackModel = backpackModel;
    }
}
