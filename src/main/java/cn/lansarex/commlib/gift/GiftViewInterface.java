/*
 * Contract for a gift panel: load it with a coin balance, an id and mic-seat data, and trigger a
 * send.
 */
package cn.lansarex.commlib.gift;

import cn.lansarex.commlib.model.chatRoom.RoomMicModel;

import java.util.List;

public interface GiftViewInterface {

    /**
     *
     * @param cheeseCoin 芝士币
     * @param list 麦上数据
     */
    public void setGiftViewInfo(String cheeseCoin, String id, List<RoomMicModel> list);

    public void clickSendBtn();
}
