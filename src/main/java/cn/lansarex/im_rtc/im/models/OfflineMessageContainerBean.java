/*
 * Holds one offline message in its public entity field, which stays null until assigned.
 */
package cn.lansarex.im_rtc.im.models;

/**
 * 离线消息容器
 */
public class OfflineMessageContainerBean {
    public OfflineMessageBean entity;
}
