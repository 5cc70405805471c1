package cn.lansarex.commlib.event;

// 分享事件
public class ShareEvent {
}
