/*
 * Plain holder for one item's type, texts, level, priority, url and token. The getters for name,
 * content, remark, extra and subtitle turn null or empty into "", so callers can use them without
 * null checks. The getters for url and token return exactly what was stored and may return null,
 * and the int fields stay 0 until set.
 */
package cn.lansarex.commlib.model.chatRoom;

import android.text.TextUtils;

public class RoomItemInfo {

    private int type;
    private String name;
    private String content;
    private String remark;
    private String subtitle;
    private int level;
    private int priority;
    private String extra;
    private String url;
    private String token;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * TextUtils.isEmpty is true for both null and a length of 0, so both come back as "". The
     * setter stores the raw value, so the field itself may still be null.
     */
    public String getName() {
        if(TextUtils.isEmpty(name)){
            return "";
        }
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        if(TextUtils.isEmpty(content)){
            return "";
        }
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRemark() {
        if(TextUtils.isEmpty(remark)){
            return "";
        }
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getExtra() {
        if(TextUtils.isEmpty(extra)){
            return "";
        }
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getSubtitle() {
        if(TextUtils.isEmpty(subtitle)){
            return "";
        }
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
