/*
 * Pairs one stored event's JSON text with its record time, both kept as strings; only the time can
 * change after construction, through setTime.
 */
package com.dalsalia.xlss.bean;

/**
 * 数据库中的一条待上报事件：事件 json 与记录时间（毫秒）。
 */
public class DBEventBean {

    private String eventStr;
    private String time;

    public DBEventBean(String eventStr, String time) {
        this.eventStr = eventStr;
        this.time = time;
    }

    public String getEventStr() {
        return eventStr;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
