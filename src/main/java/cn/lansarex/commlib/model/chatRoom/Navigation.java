/*
 * Home navigation entry. Title, content, image and link are private with getters. navigationSvga
 * and the transient videoItem are public and read or set directly.
 */
package cn.lansarex.commlib.model.chatRoom;

import java.io.Serializable;

/**
 * 首页导航入口
 */
public class Navigation implements Serializable {

    private String title;
    private String content;
    private String navigationImage;
    /**
     * Public with no getter, unlike the other string fields. It is the address whose loaded
     * animation is kept in videoItem.
     */
    public String navigationSvga;
    private String linkUrl;
    /**
     * 已解析的 svga 动画，不参与序列化
     */
    public transient Object videoItem;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getNavigationImage() {
        return navigationImage;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
