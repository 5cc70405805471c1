/*
 * Describes a private chat when the chat page opens: peer id, chat type, name, conversation id,
 * pin flag, relation, unread count and gender, plus two enums recording where the chat came from.
 * Fields are private with getters and setters, except source, which is public and has only a
 * setter.
 */
package cn.lansarex.commlib.model;

import java.io.Serializable;

/**
 * 私聊会话信息，打开聊天页时传入
 */
public class ChatInfo implements Serializable {

    /**
     * 会话来源，ordinal 作为来源类型上报
     */
    public enum SourceType {
        /**
         * The ordinal is what gets reported, so Message reports 1 and Info reports 8. Inserting or
         * reordering constants changes the reported values, so new sources belong at the end.
         */
        Default, Message, Quick, Friend, Dynamic, RoomDialog, SoulMatch, Customer, Info
    }

    /**
     * 私聊入口来源
     */
    public enum ChatSource {
        Default, Message, Heart, RoomDialog, OutRoomGift, SoulMatch
    }

    /**
     * 对方用户 id
     */
    private String id;
    /**
     * 1 单聊，2 群聊
     */
    private int type;
    private String chatName;
    private String conversationId;
    private boolean hasTop;
    /**
     * Boxed Integer, so it can be null when not set, unlike the int fields, which read as 0.
     */
    private Integer relation;
    private int unreadCount;
    private int gender;
    /**
     * Public with no getter, so callers read the field directly.
     */
    public SourceType source;
    /**
     * Separate from source and typed by ChatSource, read and written only through its own getter
     * and setter.
     */
    private ChatSource msgFromSource;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public boolean getHasTop() {
        return hasTop;
    }

    public void setHasTop(boolean hasTop) {
        this.hasTop = hasTop;
    }

    public Integer getRelation() {
        return relation;
    }

    public void setRelation(Integer relation) {
        this.relation = relation;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setSource(SourceType source) {
        this.source = source;
    }

    public ChatSource getMsgFromSource() {
        return msgFromSource;
    }

    public void setMsgFromSource(ChatSource msgFromSource) {
        this.msgFromSource = msgFromSource;
    }
}
