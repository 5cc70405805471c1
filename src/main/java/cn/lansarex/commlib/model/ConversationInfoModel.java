/*
 * One row of the conversation list: peer id, conversation id, title, unread count, pin flag, time
 * of the last message, and that message's text and status. Every field is private with a getter
 * and setter, so a row can be built field by field and updated in place.
 */
package cn.lansarex.commlib.model;

import java.io.Serializable;

/**
 * 会话列表中的一个会话
 */
public class ConversationInfoModel implements Serializable {

    /**
     * 对方用户 id
     */
    private String id;
    private String conversationId;
    private String title;
    /**
     * Reads as 0 until set.
     */
    private int unRead;
    private boolean top;
    /**
     * Held as a long, so millisecond timestamps fit where an int would overflow.
     */
    private long lastMessageTime;
    /**
     * Null until set, so callers reading its content or status need a null check.
     */
    private LastMessage lastMessage;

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

    public int getUnRead() {
        return unRead;
    }

    public void setUnRead(int unRead) {
        this.unRead = unRead;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public long getLastMessageTime() {
        return lastMessageTime;
    }

    public void setLastMessageTime(long lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }

    public LastMessage getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(LastMessage lastMessage) {
        this.lastMessage = lastMessage;
    }

    /**
     * 最后一条消息的展示文案与发送状态
     */
    public static class LastMessage implements Serializable {
        private String content;
        private int status;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
