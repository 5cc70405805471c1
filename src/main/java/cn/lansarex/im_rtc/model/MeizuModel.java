package cn.lansarex.im_rtc.model;

/**
 * 魅族透传消息类
 */
public class MeizuModel {
    //Mz SDK透传信息
    public String ext;
}
