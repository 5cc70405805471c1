package cn.lansarex.commlib.event;

// 禁言事件
public class BanEvent {

}
