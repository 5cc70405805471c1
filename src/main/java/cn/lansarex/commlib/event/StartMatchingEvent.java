/*
 * Event whose time, in milliseconds, restarts the matching countdown in subscribing services; zero
 * or negative fires at once.
 */
package cn.lansarex.commlib.event;

/**
 * Note:重新定时匹配显示
 */
public class StartMatchingEvent {

    public int time;
}
