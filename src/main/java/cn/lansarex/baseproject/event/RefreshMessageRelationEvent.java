/*
 * Marker event with no fields: receiving it is the whole message.
 */
package cn.lansarex.baseproject.event;

public class RefreshMessageRelationEvent {    //这个是消息发送了变化,刷新关系列表

}
