package cn.lansarex.minemodule.event;

/**
 * 动态发布、删除或置顶变化后发出，个人主页动态列表收到后刷新
 */
public class SendMomentSuccessEvent {
}
