/*
 * Holds the request parameters of one ad slot, with fields written only through its Builder. The
 * no-argument Builder starts from an empty slot. The package-private copy constructor copies all
 * seventeen fields, and both getBuilder and build go through it. As a result, a built slot is
 * never changed afterwards, and later edits to a Builder never reach slots it has already built.
 */
package com.dalsalia.huyusdk.base;

/**
 * 广告位参数。
 * 接入方用 Builder 填入 mid、appId 等后 build()；加载链换广告源时用 getBuilder() 取一份副本，
 * 填入该源的 appId、codeId 和超时后再 build()，原广告位不受影响。
 */
public class ADSlot {

    private String mId;
    private String appId;
    private String appKey;
    private String codeId;
    private String thirdAppKey;
    private String gameAppId;
    private String gameUserId;
    private String appName;
    private String XLDeviceId;
    private String oaId;
    private String userID;
    private int sid;
    private int orientation;
    /** 单个广告源的请求超时，毫秒 */
    private long timeout;
    /** 在线视频等待播放地址的最长时间，秒 */
    private long videoWaitTime;
    /** 预加载视频的超时，毫秒 */
    private long preloadVideoTimeout;
    private boolean onlineVideo;

    /**
     * The private constructor makes Builder the only way to create a slot.
     */
    private ADSlot() {
    }

    public String getmId() {
        return mId;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getCodeId() {
        return codeId;
    }

    public String getThirdAppKey() {
        return thirdAppKey;
    }

    public String getGameAppId() {
        return gameAppId;
    }

    public String getGameUserId() {
        return gameUserId;
    }

    public String getAppName() {
        return appName;
    }

    public String getXLDeviceId() {
        return XLDeviceId;
    }

    public String getOaId() {
        return oaId;
    }

    public String getUserID() {
        return userID;
    }

    public int getSid() {
        return sid;
    }

    public int getOrientation() {
        return orientation;
    }

    public long getTimeout() {
        return timeout;
    }

    public long getVideoWaitTime() {
        return videoWaitTime;
    }

    public long getPreloadVideoTimeout() {
        return preloadVideoTimeout;
    }

    public boolean isOnlineVideo() {
        return onlineVideo;
    }

    /**
     * 每次调用都返回新的 Builder，内容是本广告位的副本。
     */
    public Builder getBuilder() {
        return new Builder(this);
    }

    public static class Builder {

        /**
         * The working slot that the setters write into; it is never handed out directly, since
         * build returns a copy of it.
         */
        private final ADSlot slot = new ADSlot();

        public Builder() {
        }

        /**
         * Copies every field one by one; a field added to ADSlot must also be copied here, or
         * getBuilder and build will silently drop it.
         */
        Builder(ADSlot from) {
            slot.mId = from.mId;
            slot.appId = from.appId;
            slot.appKey = from.appKey;
            slot.codeId = from.codeId;
            slot.thirdAppKey = from.thirdAppKey;
            slot.gameAppId = from.gameAppId;
            slot.gameUserId = from.gameUserId;
            slot.appName = from.appName;
            slot.XLDeviceId = from.XLDeviceId;
            slot.oaId = from.oaId;
            slot.userID = from.userID;
            slot.sid = from.sid;
            slot.orientation = from.orientation;
            slot.timeout = from.timeout;
            slot.videoWaitTime = from.videoWaitTime;
            slot.preloadVideoTimeout = from.preloadVideoTimeout;
            slot.onlineVideo = from.onlineVideo;
        }

        /**
         * Setters in this style return the Builder, so calls can be chained before build().
         */
        public Builder setmId(String mId) {
            slot.mId = mId;
            return this;
        }

        public Builder setAppId(String appId) {
            slot.appId = appId;
            return this;
        }

        public Builder setAppKey(String appKey) {
            slot.appKey = appKey;
            return this;
        }

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setThirdAppKey(String thirdAppKey) {
            slot.thirdAppKey = thirdAppKey;
            return this;
        }

        public Builder setGameAppId(String gameAppId) {
            slot.gameAppId = gameAppId;
            return this;
        }

        public Builder setGameUserId(String gameUserId) {
            slot.gameUserId = gameUserId;
            return this;
        }

        public Builder setAppName(String appName) {
            slot.appName = appName;
            return this;
        }

        public Builder setXLDeviceId(String XLDeviceId) {
            slot.XLDeviceId = XLDeviceId;
            return this;
        }

        public Builder setOaId(String oaId) {
            slot.oaId = oaId;
            return this;
        }

        public Builder setUserID(String userID) {
            slot.userID = userID;
            return this;
        }

        public Builder setVideoWaitTime(long videoWaitTime) {
            slot.videoWaitTime = videoWaitTime;
            return this;
        }

        public Builder setPreloadVideoTimeout(long preloadVideoTimeout) {
            slot.preloadVideoTimeout = preloadVideoTimeout;
            return this;
        }

        public Builder setOnlineVideo(boolean onlineVideo) {
            slot.onlineVideo = onlineVideo;
            return this;
        }

        // sid、orientation、timeout 的 setter 不返回 Builder，Kotlin 里可直接写 builder.sid = x

        public int getSid() {
            return slot.sid;
        }

        /**
         * Returns void, unlike the chained setters above, so it cannot be used in a call chain.
         */
        public void setSid(int sid) {
            slot.sid = sid;
        }

        public int getOrientation() {
            return slot.orientation;
        }

        public void setOrientation(int orientation) {
            slot.orientation = orientation;
        }

        public long getTimeout() {
            return slot.timeout;
        }

        public void setTimeout(long timeout) {
            slot.timeout = timeout;
        }

        /**
         * 每次返回一个新的 ADSlot，之后再改 Builder 不会影响已 build 出的广告位。
         */
        public ADSlot build() {
            // build copies the working slot through the copy constructor, so calling build twice
            // gives two separate slots with equal values.
            return new Builder(slot).slot;
        }
    }
}
