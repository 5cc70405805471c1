/*
 * Serializable holder for one chat row: the other user's id, nickname and icon, whether the
 * current user sent the message, and the message text and time. Every value except the sender flag
 * is a plain string, and the class has no behaviour beyond getters and setters.
 */
package cn.lansarex.messagemodule.models;

import java.io.Serializable;

public class MessageConversationChatModel implements Serializable {

    private String targetUserId;
    private String targetNickName;
    private String targetUserIcon;
    /**
     * True when the message belongs to the local user; because the accessors are isSelf and
     * setSelf, bean-style tools see a property named self.
     */
    private boolean isSelf;
    private String chatContent;
    private String messageTime;

    public String getTargetUserId() {
        return targetUserId;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }

    public String getTargetNickName() {
        return targetNickName;
    }

    public void setTargetNickName(String targetNickName) {
        this.targetNickName = targetNickName;
    }

    public String getTargetUserIcon() {
        return targetUserIcon;
    }

    public void setTargetUserIcon(String targetUserIcon) {
        this.targetUserIcon = targetUserIcon;
    }

    public boolean isSelf() {
        return isSelf;
    }

    public void setSelf(boolean self) {
        isSelf = self;
    }

    public String getChatContent() {
        return chatContent;
    }

    public void setChatContent(String chatContent) {
        this.chatContent = chatContent;
    }

    public String getMessageTime() {
        return messageTime;
    }

    public void setMessageTime(String messageTime) {
        this.messageTime = messageTime;
    }
}
