package cn.lansarex.commlib.event;

// 邀请事件
public class InviteEvent {
}
