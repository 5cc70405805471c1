/*
 * A plain mutable model for one row of the conversation list, with no logic of its own.
 * FragmentConversationList matches rows by conversationId, sums unRead across rows for the unread
 * total, and orders rows by lastMessageTime.
 */
package cn.lansarex.im_rtc.im.models;

import cn.lansarex.commlib.model.chat.ChatMessageInfo2;

import java.util.List;

/**
 * 会话列表中的一个会话
 */
public class ConversationInfo {
    /**
     * 单聊为对方用户 id
     */
    private String id;
    /**
     * Compared with the SDK's conversation ID when an update replaces rows. It must be set for a
     * changed conversation to replace its old row instead of sitting next to it.
     */
    private String conversationId;
    private String title;
    /**
     * 头像：图片地址 String 或 mipmap 资源 id Integer
     */
    private List<Object> iconUrlList;
    /**
     * Added into the unread total that the list publishes each time it redraws.
     */
    private int unRead;
    private boolean isGroup;
    private String atInfoText;
    private ChatMessageInfo2 lastMessage;
    /**
     * 最后一条消息的时间（秒）
     */
    private long lastMessageTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Object> getIconUrlList() {
        return iconUrlList;
    }

    public void setIconUrlList(List<Object> iconUrlList) {
        this.iconUrlList = iconUrlList;
    }

    public int getUnRead() {
        return unRead;
    }

    public void setUnRead(int unRead) {
        this.unRead = unRead;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    public String getAtInfoText() {
        return atInfoText;
    }

    public void setAtInfoText(String atInfoText) {
        this.atInfoText = atInfoText;
    }

    public ChatMessageInfo2 getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(ChatMessageInfo2 lastMessage) {
        this.lastMessage = lastMessage;
    }

    public long getLastMessageTime() {
        return lastMessageTime;
    }

    public void setLastMessageTime(long lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }
}
