/*
 * A greeting item in voice, video or picture form: id, title, duration, review status, cover and
 * content, all read through getters.
 */
package cn.lansarex.commlib.model;

import java.io.Serializable;

/**
 * 打招呼内容（语音、视频、图片）
 */
public class SayHelloModel implements Serializable {

    private long id;
    private String title;
    /**
     * Held as a String, so callers must parse it before doing arithmetic.
     */
    private String durations;
    /**
     * 审核状态：1 审核中，9 审核通过
     */
    private int status;
    private String cover;
    private String content;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDurations() {
        return durations;
    }

    public int getStatus() {
        return status;
    }

    public String getCover() {
        return cover;
    }

    public String getContent() {
        return content;
    }
}
