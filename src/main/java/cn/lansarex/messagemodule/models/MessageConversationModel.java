/*
 * Serializable summary of one conversation for display in a list: the other party's icon, name and
 * id, the last message text and its time, an unread count and a conversation id. Every field is a
 * String, including the unread count, so callers must parse it before doing any arithmetic.
 * toString prints every field, which suits logging.
 */
package cn.lansarex.messagemodule.models;

import java.io.Serializable;

public class MessageConversationModel implements Serializable {


    /**
     * iconUrl : 图片地址
     * messageName : 消息人姓名
     * messageLastContent : 最后一条消息
     * messageTime : 消息时间
     * messageUnreadCount : 未读消息条数
     * userId : 用户ID
     */

    private String iconUrl;
    private String messageName;
    private String messageLastContent;
    private String messageTime;
    /**
     * Held as text, not a number; the setter stores null or non-numeric values exactly as given,
     * with no checking.
     */
    private String messageUnreadCount;
    private String userId;
    /**
     * Not covered by the field notes above; it is set and read independently of userId and appears
     * in toString.
     */
    private String conversationId;

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getMessageName() {
        return messageName;
    }

    public void setMessageName(String messageName) {
        this.messageName = messageName;
    }

    public String getMessageLastContent() {
        return messageLastContent;
    }

    public void setMessageLastContent(String messageLastContent) {
        this.messageLastContent = messageLastContent;
    }

    public String getMessageTime() {
        return messageTime;
    }

    public void setMessageTime(String messageTime) {
        this.messageTime = messageTime;
    }

    public String getMessageUnreadCount() {
        return messageUnreadCount;
    }

    public void setMessageUnreadCount(String messageUnreadCount) {
        this.messageUnreadCount = messageUnreadCount;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, and a null field prints as null through string
        // concatenation.
        return "MessageConversationModel{" +
                "iconUrl='" + iconUrl + '\'' +
                ", messageName='" + messageName + '\'' +
                ", messageLastContent='" + messageLastContent + '\'' +
                ", messageTime='" + messageTime + '\'' +
                ", messageUnreadCount='" + messageUnreadCount + '\'' +
                ", userId='" + userId + '\'' +
                ", conversationId='" + conversationId + '\'' +
                '}';
    }
}
