/*
 * Immutable event carrying a VIP level string and two flags, all fixed at construction and exposed
 * only through getters.
 */
package cn.lansarex.baseproject.base.models;

/**
 * 刷新VIP等级事件
 */
public class RefreshVipLevelEvent {
    private String vipLevel;
    private boolean isOpenVip;
    private boolean isUpdateVipLevel;

    /**
     * Arguments are stored exactly as given, so a null vipLevel stays null for every subscriber.
     */
    public RefreshVipLevelEvent(String vipLevel, boolean isOpenVip, boolean isUpdateVipLevel) {
        this.vipLevel = vipLevel;
        this.isOpenVip = isOpenVip;
        this.isUpdateVipLevel = isUpdateVipLevel;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public boolean isOpenVip() {
        return isOpenVip;
    }

    public boolean isUpdateVipLevel() {
        return isUpdateVipLevel;
    }
}
