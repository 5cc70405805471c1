package cn.lansarex.commlib.model;

import java.io.Serializable;

/**
 * 选择的本地图片或视频
 */
public class MediaItem implements Serializable {

    /**
     * 本地文件路径
     */
    public String path;
}
