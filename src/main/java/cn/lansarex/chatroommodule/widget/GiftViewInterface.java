/*
 * Declares the send action and the multi-recipient setup, both implemented by GiftView.
 */
package cn.lansarex.chatroommodule.widget;

import cn.lansarex.commlib.model.chatRoom.RoomMicModel;

import java.util.List;

public interface GiftViewInterface {

    void clickSendBtn();

    void setGiftViewInfo(String mCheeseCoin, String title, List<RoomMicModel> giftUserList);
}
