package cn.lansarex.commlib.event;

// 喜欢事件
public class LikeEvent {
}
