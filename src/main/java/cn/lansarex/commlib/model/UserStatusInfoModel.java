/*
 * Holds a user's presence status with noble, VIP, companion-value and real-check fields, and
 * decides when a cached copy is stale. checkNeedRefresh compares updateTime with the
 * elapsed-realtime clock, using a window taken from the config held in AppMemory.
 * hasOnlineStateChanged compares the status with an earlier snapshot of the same user. equals and
 * hashCode let snapshots be compared by value. updateTime and hasChanged have Expose with both
 * directions off, so Gson skips them whenever it honors Expose.
 */
package cn.lansarex.commlib.model;

import android.os.SystemClock;

import androidx.databinding.BaseObservable;

import cn.lansarex.commlib.manager.AppMemory;
import cn.lansarex.commlib.model.mineModel.PersonalInfoModel;

import com.google.gson.annotations.Expose;

import java.util.Objects;

public class UserStatusInfoModel extends BaseObservable {

    public static final int STATE_ONLINE = 1;
    public static final int STATE_IN_ROOM = 2;

    public PersonalInfoModel.ScreensaverDto screensaver;
    public int companyValue;
    private int companyValueFlag;
    public boolean realChecked;

    private int nobleStatus; // 贵族状态
    private int nobleLevel; // 贵族等级
    private int vipStatus; // VIP状态
    private String vipIcon; // VIP图标
    private String nobleIcon; // 贵族图标

    private long userId;
    private int userStatus;
    public int gender; // 性别

    /**
     * Must hold a SystemClock.elapsedRealtime() reading, not wall-clock time, because
     * checkNeedRefresh subtracts it from that clock.
     */
    @Expose(deserialize =  false, serialize = false)
    public long updateTime;

    @Expose(deserialize =  false, serialize = false)
    public boolean hasChanged = false;

    /**
     * Returns true when no config is loaded, when the status is 0, or when more than the
     * configured seconds have passed since updateTime. Example: with 30 seconds and updateTime
     * 100000 ms, at elapsed time 130001 ms the gap is 30001, which is more than 30000, so the
     * result is true.
     */
    public boolean checkNeedRefresh() {
        ApolloBasicConfigModel config = AppMemory.INSTANCE.getApolloBasicConfig();
        if (config == null) {
            return true;
        }
        int refreshTime = config.getUserStatusRemainSeconds();
        // A zero or negative configured value falls back to 60 seconds, so the window is never
        // zero or negative.
        if (refreshTime <= 0) {
            refreshTime = 60;
        }

        // A status of 0 matches neither state constant, so an unset status forces a refresh
        // regardless of age.
        return SystemClock.elapsedRealtime() - updateTime > refreshTime * 1000 || userStatus == 0;
    }

    public int getNobleStatus() {
        return nobleStatus;
    }

    public void setNobleStatus(int nobleStatus) {
        this.nobleStatus = nobleStatus;
    }

    public int getNobleLevel() {
        return nobleLevel;
    }

    public void setNobleLevel(int nobleLevel) {
        this.nobleLevel = nobleLevel;
    }

    public int getVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(int vipStatus) {
        this.vipStatus = vipStatus;
    }

    public String getVipIcon() {
        return vipIcon;
    }

    public void setVipIcon(String vipIcon) {
        this.vipIcon = vipIcon;
    }

    public String getNobleIcon() {
        return nobleIcon;
    }

    public void setNobleIcon(String nobleIcon) {
        this.nobleIcon = nobleIcon;
    }


    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    public int getCompanyValueFlag() {
        return companyValueFlag;
    }

    public void setCompanyValueFlag(int companyValueFlag) {
        this.companyValueFlag = companyValueFlag;
    }

    /**
     * Maps the status to a display label; any value other than 1 or 2, including 0, yields an
     * empty string.
     */
    public String getState() {
        switch (userStatus) {
            case STATE_ONLINE:
                return "在线";
            case STATE_IN_ROOM:
                return "房间中";
            default:
                return "";
        }
    }

    public int getUserState() {
        return userStatus;
    }


    /**
     * 用户上下线状态是否变更
     *
     * @param lastStatusInfoModel 比较上一次的用户状态信息
     */
    public boolean hasOnlineStateChanged(UserStatusInfoModel lastStatusInfoModel) {
        // With no earlier snapshot, the state counts as changed.
        if (lastStatusInfoModel == null) {
            return true;
        }

        // Reports a change only when both snapshots belong to the same user and their statuses
        // differ; a different user id gives false.
        return this.userId == lastStatusInfoModel.userId && this.userStatus != lastStatusInfoModel.userStatus;
    }

    /**
     * Leaves out gender, companyValue, updateTime and hasChanged, so snapshots that differ only in
     * those count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UserStatusInfoModel that = (UserStatusInfoModel) o;
        return userId == that.userId &&
                userStatus == that.userStatus &&
                companyValueFlag == that.companyValueFlag &&
                realChecked == that.realChecked &&
                nobleStatus == that.nobleStatus &&
                nobleLevel == that.nobleLevel &&
                vipStatus == that.vipStatus &&
                Objects.equals(vipIcon, that.vipIcon) &&
                Objects.equals(nobleIcon, that.nobleIcon) &&
                Objects.equals(screensaver, that.screensaver);

    }

    /**
     * Hashes the same fields as equals except screensaver; objects that are equal still hash
     * alike, since screensaver only narrows equality.
     */
    @Override
    public int hashCode() {
        return Objects.hash(userId, userStatus, companyValueFlag, realChecked, nobleStatus,
                nobleLevel, vipStatus, vipIcon, nobleIcon);
    }

}
