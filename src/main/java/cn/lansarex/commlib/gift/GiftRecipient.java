package cn.lansarex.commlib.gift;

import android.text.TextUtils;

/**
 * A user a gift can be sent to, as shown in the gift panel's recipient row.
 */
public class GiftRecipient {

    public String id;
    public String avatar;
    public String gender;
    public String name;
    public boolean isSelected;
    private String vipLevel;
    private String roomRole;
    private String vipAlived;
    private String micIndex;

    public String getId() {
        return id;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setRoomRole(String roomRole) {
        this.roomRole = roomRole;
    }

    public void setVipAlived(String vipAlived) {
        this.vipAlived = vipAlived;
    }

    public void setMicIndex(String micIndex) {
        this.micIndex = micIndex;
    }

    /**
     * The seat label: 主持 for seat 0, else "N麦"; "" when hidden or the seat is unknown.
     */
    public String getMicName(boolean visible) {
        if (!visible || TextUtils.isEmpty(micIndex)) return "";
        return "0".equals(micIndex) ? "主持" : micIndex + "麦";
    }
}
