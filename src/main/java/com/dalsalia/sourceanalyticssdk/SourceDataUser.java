/*
 * Builds up the current user's profile: id, type, level, VIP level and custom properties, held in
 * fields inherited from AbstractSourceDataUser. Each setter returns this, so calls chain. Custom
 * properties are kept in two forms, a merged JSONObject and a lazily created name-to-value map.
 * clearUserCustomProperties drops both, and resetUserInfos also puts the scalar fields back to
 * their empty markers.
 */
package com.dalsalia.sourceanalyticssdk;

import android.content.Context;

import com.dalsalia.sourceanalyticssdk.util.SourceDataUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class SourceDataUser extends AbstractSourceDataUser implements ISourceDateUser {
    private Context mContext;

    public SourceDataUser setUserId(String userId) {
        this.mUserid = userId;
        return this;
    }

    public SourceDataUser setUserType(int type) {
        this.mUserType = type;
        return this;
    }

    public SourceDataUser setLevel(int level) {
        this.mLevel = level;
        return this;
    }

    public SourceDataUser setVipLevel(int level) {
        this.mVipLevel = level;
        return this;
    }

    public SourceDataUser addUserCustomProperties(JSONObject properties) {
        try {
            synchronized (SourceDataUser.class) {
                // Takes the class-wide lock, shared by every instance, which
                // clearUserCustomProperties also takes. Any exception from the merge is only
                // logged, and this is still returned.
                mProperties = SourceDataUtils.mergeSuperJSONObject(properties, mProperties);
            }
        } catch (Exception e) {
            SDLog.printStackTrace(e);
        }
        return this;
    }

    public SourceDataUser addUserCustomProperty(String propertyName, Object propertyValue) {
        try {
            // An empty name is skipped. A null name throws here, and the exception is logged and
            // swallowed. A repeated name replaces the earlier value in the map.
            if (!propertyName.isEmpty()) {
                if (mKeyValueProperties == null) {
                    mKeyValueProperties = new HashMap<>();
                }
                mKeyValueProperties.put(propertyName, propertyValue);
            }
        } catch (Exception e) {
            SDLog.printStackTrace(e);
        }
        return this;
    }

    @Override
    public void clearUserCustomProperties() {
        try {
            synchronized (SourceDataUser.class) {
                if (mKeyValueProperties != null) {
                    mKeyValueProperties.clear();
                    // Nulled after clearing, so the next addUserCustomProperty builds a fresh map.
                    mKeyValueProperties = null;
                }
                if (mProperties != null) {
                    mProperties = null;
                }
            }
        } catch (Exception e) {
            SDLog.printStackTrace(e);
        }
    }

    @Override
    public void resetUserInfos() {
        // Reset markers are an empty id and -1 for the numeric fields, so 0 stays a real level or
        // type.
        this.mUserid = "";
        this.mUserType = -1;
        this.mLevel = -1;
        this.mVipLevel = -1;
        this.clearUserCustomProperties();
    }
}
