package cn.lansarex.commlib.event;

/**
 * Note:匹配完成通知首页展示匹配view
 */
public class ShowMatchingViewEvent {
}
