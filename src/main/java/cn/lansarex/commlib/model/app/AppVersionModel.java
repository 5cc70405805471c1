/*
 * Update info: version string, title, content, download URL and whether the update is forced.
 */
package cn.lansarex.commlib.model.app;

import java.io.Serializable;

/**
 * 版本更新信息
 */
public class AppVersionModel implements Serializable {

    public String appVersion;
    public String title;
    public String content;
    public String downloadUrl;
    /**
     * 是否强制更新
     */
    public boolean forced;
}
