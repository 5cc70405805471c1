/*
 * Read-only Serializable holder for a banner's title, content, image and link. Each field has a
 * getter but no setter, so nothing in this class changes a value after it is set.
 */
package cn.lansarex.commlib.model.chatRoom;

import java.io.Serializable;

/**
 * 首页 banner 广告
 */
public class BannerAdvert implements Serializable {

    private String title;
    private String content;
    private String advertImage;
    private String linkUrl;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getAdvertImage() {
        return advertImage;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
