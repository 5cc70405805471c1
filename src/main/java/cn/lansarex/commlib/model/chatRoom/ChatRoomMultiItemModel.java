/*
 * Tags a chat list row with a fixed item type for a multi-type adapter and carries up to three
 * payload models that callers fill in. The type cannot change after construction.
 */
package cn.lansarex.commlib.model.chatRoom;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ChatRoomMultiItemModel implements MultiItemEntity {
    private int itemType;
    public MsgModel msgModel;
    public ChatRoomFollowMsgModel chatRoomFollowMsgModel;
    public ChatRoomGuideGiftMsgModel chatRoomGuideGiftMsgModel;

    public ChatRoomMultiItemModel(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
