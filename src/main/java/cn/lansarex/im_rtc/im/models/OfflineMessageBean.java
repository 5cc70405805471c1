/*
 * A plain holder of four public string fields, all null until set.
 */
package cn.lansarex.im_rtc.im.models;

/**
 * 离线推送附带的消息信息：内容、发送者及其昵称头像
 */
public class OfflineMessageBean {
    public String content;
    public String sender;
    public String nickname;
    public String faceUrl;
}
