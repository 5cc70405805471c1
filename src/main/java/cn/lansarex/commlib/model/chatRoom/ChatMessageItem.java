/*
 * Holds one chat-room list row. The view type is fixed at construction and returned by
 * getItemType, so a multi-type adapter can choose the layout. Each row type fills only the content
 * fields it needs.
 */
package cn.lansarex.commlib.model.chatRoom;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ChatMessageItem implements MultiItemEntity {

    /**
     * This field is set only by the constructors and has no setter.
     */
    private int itemType;
    //头部图片样式
    public SimpleTextModel header;
    //尾部礼物列表
    public GiftIconListModel footer;
    //html 样式
    public SpanBuilder payload;
    //礼物 礼物样式
    public MsgModel message;

    public HtmlSpan extra;

    public ChatMessageItem(int itemType) {
        this.itemType = itemType;
    }

    public ChatMessageItem(int itemType, SpanBuilder payload) {
        this.itemType = itemType;
        this.payload = payload;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
