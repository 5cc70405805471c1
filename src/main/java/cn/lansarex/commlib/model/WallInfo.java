/*
 * Wall message: sender and receiver ids and avatars, HTML text, and how long to show it.
 */
package cn.lansarex.commlib.model;

import java.io.Serializable;

/**
 * 首页上墙（飘屏）消息
 */
public class WallInfo implements Serializable {

    public int userId;
    public String avatar;
    public int toUserId;
    public String toUserAvatar;
    /**
     * html 文案
     */
    public String msg;
    /**
     * 展示秒数
     */
    public int displayDuration;
}
