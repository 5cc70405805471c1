/*
 * Mutable serializable bag of chat room request arguments: room identity and naming, paging offset
 * and limit, flags, notice text, user ids, mic index, group id and room tokens. Each field has a
 * plain getter and setter, except micIndex, whose getter turns the value "-1" into an empty
 * string. No field is checked or given a default beyond Java's own, so callers set only what a
 * given request needs. Everything else stays null, 0 or false.
 */
package cn.lansarex.commlib.model.chatRoom;

import android.text.TextUtils;

import java.io.Serializable;

public class ChatRoomParameter implements Serializable {
    /**
     * This value is not applied automatically: the limit field starts at 0, so callers must copy
     * it in themselves.
     */
    public final static int LIMIT = 100;//获取列表默认长度100

    private String roomId;
    private String roomModeId;
    private String roomModeTagId;
    private String roomName;
    /**
     * Starting position for list paging; it defaults to 0.
     */
    private int offset;
    /**
     * Page size paired with offset; it holds 0 until setLimit is called.
     */
    private int limit;
    private boolean displayed;
    private boolean approved;
    private String notice;
    private String targetUserId;
    private String micIndex;
    private boolean status;
    /**
     * Boxed, so it starts as null rather than 0, unlike the primitive fields.
     */
    private Integer groupId;
    private String suid;
    private String searchWhere;
    private String userId;
    private String toUserId;
    private String homeownersId;
    private String guestId;
    private String joinRoomToken;
    private String buildRoomToken;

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
     * Returns an empty string when the stored value equals "-1", and the stored value otherwise.
     * TextUtils.equals handles null, so a null micIndex comes back as null. For example, "-1"
     * gives "" and "3" gives "3".
     */
    public String  getMicIndex() {
        if (TextUtils.equals(micIndex,"-1")) {
            return "";
        }
        return micIndex;
    }

    /**
     * Stores the value unchanged, "-1" included; the mapping happens only when it is read.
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
