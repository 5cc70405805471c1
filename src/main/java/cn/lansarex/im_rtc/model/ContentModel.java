/*
 * Plain holder for a message's body, event and type strings.
 */
package cn.lansarex.im_rtc.model;

public class ContentModel {
    //消息体
    public String msgBody;
    //消息事件
    public String msgEvent;
    //消息类型
    public String msgType;
}
