/*
 * Mutable data holder describing one media item by type, URL and duration.
 */
package cn.lansarex.commlib.retrofit.model;

public class MediaUploadModel {

    public String url;
    public int type;
    public int duration;

    /**
     * Delegates to the full constructor with duration 0.
     */
    public MediaUploadModel(int type, String url) {
        this(type, url, 0);
    }

    public MediaUploadModel(int type, String url, int duration) {
        this.url = url;
        this.type = type;
        this.duration = duration;
    }
}
