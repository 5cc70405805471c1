package cn.lansarex.commlib.event;

// 音量事件
public class VolumeEvent {

}
