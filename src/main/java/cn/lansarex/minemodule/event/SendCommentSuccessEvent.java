package cn.lansarex.minemodule.event;

/**
 * 动态评论发表成功后发出，个人主页动态列表收到后刷新
 */
public class SendCommentSuccessEvent {
}
