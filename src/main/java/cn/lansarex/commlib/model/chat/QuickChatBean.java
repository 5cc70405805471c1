/*
 * Public-field Serializable quick message carrying its text, an icon, a link, and a start colour
 * and an end colour.
 */
package cn.lansarex.commlib.model.chat;

import java.io.Serializable;

/**
 * 私聊快捷消息
 */
public class QuickChatBean implements Serializable {

    public String message;
    public String icon;
    public String linkUrl;
    public String startColor;
    public String endColor;
}
