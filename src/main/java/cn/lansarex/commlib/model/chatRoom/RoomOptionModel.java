/*
 * Holds one user's state in a room: speaking ban, mic presence, mic status, the board flag, the
 * role and a mic invite status, all with getters and setters.
 */
package cn.lansarex.commlib.model.chatRoom;

import java.io.Serializable;

public class RoomOptionModel implements Serializable {
    /**
     *         "forbidSay": false,   // 默认false没有禁言，true:已经被禁言
     *         "micUp": true,   // 判断玩家是否在麦上
     *         "micStatus": 1     // 麦上时候才有状态- 1:闭麦， 2:开麦， 3:锁麦
     *         "roomRole": 1,      // 1， 普通， 2：主持， 3：管理员
     *         isBoard : 是不是黑名单
     */
    private boolean forbidSay;
    private boolean micUp;
    /**
     * micStatus and roomRole are Strings although the listed values are numbers, so comparisons
     * need the text form, such as "2".
     */
    private String micStatus;
    private boolean board;
    private String roomRole;
    private int micInviteStatus;  //0. 未解禁 1.解禁

    public boolean isForbidSay() {
        return forbidSay;
    }

    public void setForbidSay(boolean forbidSay) {
        this.forbidSay = forbidSay;
    }

    public boolean isMicUp() {
        return micUp;
    }

    public void setMicUp(boolean micUp) {
        this.micUp = micUp;
    }

    public String getMicStatus() {
        return micStatus;
    }

    public void setMicStatus(String micStatus) {
        this.micStatus = micStatus;
    }

    public boolean isBoard() {
        return board;
    }

    public void setBoard(boolean board) {
        this.board = board;
    }

    public String getRoomRole() {
        return roomRole;
    }

    public void setRoomRole(String roomRole) {
        this.roomRole = roomRole;
    }

    /**
     * Despite the is prefix, this returns the int status; compare it with 0 or 1 instead of
     * treating it as a boolean.
     */
    public int isMicInviteStatus() {
        return micInviteStatus;
    }

    public void setMicInviteStatus(int micInviteStatus) {
        this.micInviteStatus = micInviteStatus;
    }
}
