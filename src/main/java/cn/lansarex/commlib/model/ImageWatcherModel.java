/*
 * One image in the full-screen preview, with its URL and caption; the no-argument constructor
 * leaves both null.
 */
package cn.lansarex.commlib.model;

import java.io.Serializable;

/**
 * 大图预览的单张图片
 */
public class ImageWatcherModel implements Serializable {

    public String imgUrl;
    public String textDesc;

    public ImageWatcherModel() {
    }

    public ImageWatcherModel(String imgUrl, String textDesc) {
        this.imgUrl = imgUrl;
        this.textDesc = textDesc;
    }
}
