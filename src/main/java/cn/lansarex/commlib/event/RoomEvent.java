package cn.lansarex.commlib.event;

// 房间事件
public class RoomEvent {
}
