/*
 * Holds the user fields that go into each analytics event, and serialises them into the event's
 * user object. Fields with the -1 sentinel are left out, while user_id is always written.
 * Free-form properties are nested under "properties". Key-value properties are merged at the top
 * level of the object. Serialisation takes this object's lock.
 */
package com.dalsalia.sourceanalyticssdk;

import org.json.JSONObject;

import java.util.Map;

/**
 * 用户信息的字段。-1 表示未设置。
 */
public abstract class AbstractSourceDataUser {

    protected String mUserid = "";
    protected int mUserType = -1;
    protected int mLevel = -1;
    protected int mVipLevel = -1;
    protected JSONObject mProperties;
    protected Map<String, Object> mKeyValueProperties;

    /**
     * 事件里的 user 字段：已设置的用户字段与自定义属性
     */
    synchronized JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("user_id", mUserid);
            if (mUserType != -1) json.put("user_type", mUserType);
            if (mLevel != -1) json.put("level", mLevel);
            if (mVipLevel != -1) json.put("vip_level", mVipLevel);
            if (mProperties != null) {
                // Copying through toString gives the event its own object, so later changes to
                // mProperties do not alter an event that is already built.
                json.put("properties", new JSONObject(mProperties.toString()));
            }
            if (mKeyValueProperties != null) {
                for (Map.Entry<String, Object> entry : mKeyValueProperties.entrySet()) {
                    // These keys are written last, so a key such as "level" here replaces the
                    // standard field of the same name.
                    json.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (Exception e) {
            // When a put fails, the partly filled object is still returned.
            SDLog.printStackTrace(e);
        }
        return json;
    }
}
