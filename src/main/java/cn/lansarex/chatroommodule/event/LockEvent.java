package cn.lansarex.chatroommodule.event;

/**
 * 是否收起弹幕
 */
public class LockEvent {

    //是否锁定
    public boolean lock;

}
