/*
 * Carries request parameters for chat-room calls as a mutable, serializable bean. A caller fills
 * only the fields a given request needs and reads them back through getters. Every getter returns
 * its field unchanged except getMicIndex, which turns "-1" into an empty string. Paging uses
 * offset and limit. LIMIT is a shared page-size constant, and the limit field does not take its
 * value by default.
 */
package cn.lansarex.commlib.model.chatRoom;

import android.text.TextUtils;

import java.io.Serializable;

public class ChatRoomParams implements Serializable {

    private String buildRoomToken;
    //	房间名称
    private String roomName;
    //	房间模式主键Id
    private String roomModeId;
    //	标签主键Id
    private String roomModeTagId;
    //token
    private String joinRoomToken;
    //	房间主键Id
    private String roomId;

    //	当前请求数据位置
    private int offset;

    //	当前请求数据多少
    public static final int LIMIT = 100;

    /**
     * This starts at 0, not at LIMIT, so a caller must call setLimit to get a nonzero page size;
     * setLimit(LIMIT) asks for 100 rows.
     */
    private int limit;
    //	是否推送到首页房间
    private boolean displayed;
    //	是否免密
    private boolean approved;
    //	房间公告
    private String notice;

    //	游客id
    private String guestId;
    //	房主id
    private String homeownersId;
    private String suid;
    private String searchWhere;
    //	当前用户id
    private String userId;
    //	接收人Id
    private String toUserId;

    // 为 "-1" 时按空值返回
    private String micIndex;

    private boolean status;
    private String targetUserId;
    /**
     * This is a boxed Integer, so it can stay null when unset, unlike offset and limit, which
     * default to 0.
     */
    private Integer groupId;

    public String getBuildRoomToken() {
        return buildRoomToken;
    }

    public void setBuildRoomToken(String buildRoomToken) {
        this.buildRoomToken = buildRoomToken;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getRoomModeId() {
        return roomModeId;
    }

    public void setRoomModeId(String roomModeId) {
        this.roomModeId = roomModeId;
    }

    public String getRoomModeTagId() {
        return roomModeTagId;
    }

    public void setRoomModeTagId(String roomModeTagId) {
        this.roomModeTagId = roomModeTagId;
    }

    public String getJoinRoomToken() {
        return joinRoomToken;
    }

    public void setJoinRoomToken(String joinRoomToken) {
        this.joinRoomToken = joinRoomToken;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public int getOffset() {
        return offset;
    }

    /**
     * There is no range check, so a negative offset is stored as given.
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public boolean isDisplayed() {
        return displayed;
    }

    public void setDisplayed(boolean displayed) {
        this.displayed = displayed;
    }

    public boolean isApproved() {
        return approved;
    }

    public void setApproved(boolean approved) {
        this.approved = approved;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }

    /**
     * TextUtils.equals treats two nulls as equal and null against "-1" as unequal. So a null field
     * returns null, "-1" returns "", and any other value, such as "3", passes through unchanged.
     */
    public String getMicIndex() {
        return TextUtils.equals(micIndex, "-1") ? "" : micIndex;
    }

    /**
     * This stores the raw value, including "-1". The translation happens only on read, so a
     * serialized copy still holds "-1".
     */
    public void setMicIndex(String micIndex) {
        this.micIndex = micIndex;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * This may return null; unboxing the result into an int then throws NullPointerException.
     */
    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public String getSuid() {
        return suid;
    }

    public void setSuid(String suid) {
        this.suid = suid;
    }

    public String getSearchWhere() {
        return searchWhere;
    }

    public void setSearchWhere(String searchWhere) {
        this.searchWhere = searchWhere;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public String getHomeownersId() {
        return homeownersId;
    }

    public void setHomeownersId(String homeownersId) {
        this.homeownersId = homeownersId;
    }

    public String getGuestId() {
        return guestId;
    }

    public void setGuestId(String guestId) {
        this.guestId = guestId;
    }
}
