/*
 * Holds one chat room's details as plain fields with getters and setters, plus a nested Owner
 * record used for the room owner and for each online user. Both the class and Owner implement
 * Serializable, so a whole instance can go through Java serialization. Several ids and counts are
 * Strings even where the sample JSON above shows numbers.
 */
package cn.lansarex.commlib.model.chatRoom;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewChatRoomModel implements Serializable {

    /*"roomId": "xxx",
            "roomModeId": 1,--- 默认1是语聊房
            "ownerId": "xxx",
            "roomTagId": 1,
            "roomTag": "语聊",
            "roomName": "test",
            "roomImage": "xxxx",
            "notice":"欢迎来到语聊房",
            "locked": false,
            "onlineUserSize": 10
            "hotValue": "1.0万",
            "owner": {
      "id": "xxx",
      "nickName": "owner",
      "vipLevel": "1",
      "vipAlived": "1",
      "avatar": "xxxx",
      "gender": "0",
      "reqSuccessFlag": true,
      "astro": "水瓶座",
      "suid": "0",
      "age": "0"
    }
            "heart":0}
            "roomTagImage": "xxxx"*/


    private String roomId;
    /**
     * roomModeId and roomTagId are Strings, although the sample shows numbers, so callers compare
     * text such as "1".
     */
    private String roomModeId;
    private String ownerId;
    private String roomTagId;
    /**
     * Backs two accessor pairs: getRoomTag/setRoomTag and getRoomTagName/setRoomTagName read and
     * write this same field, so a value set through either pair is seen by both.
     */
    private String roomTagName;
    private String roomName;
    private String roomImage;
    private String notice;
    private boolean locked;
    /**
     * onlineUserSize and hotValue are kept as text; the sample hotValue "1.0万" is already
     * formatted for display and is not parsed here.
     */
    private String onlineUserSize;
    private String hotValue;
    private Owner owner;
    private double heart;
    /**
     * Starts as an empty list, so getMusicMineList on a fresh instance returns a non-null list
     * until setMusicMineList stores null. The getter hands out this same list, not a copy.
     */
    private List<MusicMineModel> mMusicMineList = new ArrayList<>();
    private String roomTagImage;
    private List<Owner> onlineUsers;
    /**
     * airdropFlag and redPacketFlag are Boolean objects, so they may be null when unset; unboxing
     * a null into a boolean throws NullPointerException.
     */
    private Boolean airdropFlag;
    private Boolean redPacketFlag;

    public String getRoomTagImage() {
        return roomTagImage;
    }

    public void setRoomTagImage(String roomTagImage) {
        this.roomTagImage = roomTagImage;
    }

    public List<Owner> getOnlineUsers() {
        return onlineUsers;
    }

    public void setOnlineUsers(List<Owner> onlineUsers) {
        this.onlineUsers = onlineUsers;
    }

    public Owner getOwner() {
        return owner;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getRoomModeId() {
        return roomModeId;
    }

    public void setRoomModeId(String roomModeId) {
        this.roomModeId = roomModeId;
    }

    public String getRoomTagId() {
        return roomTagId;
    }

    public void setRoomTagId(String roomTagId) {
        this.roomTagId = roomTagId;
    }

    public String getRoomTag() {
        return roomTagName;
    }

    public void setRoomTag(String roomTag) {
        this.roomTagName = roomTag;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getRoomImage() {
        return roomImage;
    }

    public void setRoomImage(String roomImage) {
        this.roomImage = roomImage;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    /**
     * Returns the primitive field, which is false until set.
     */
    public boolean getLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public String getOnlineUserSize() {
        return onlineUserSize;
    }

    public void setOnlineUserSize(String onlineUserSize) {
        this.onlineUserSize = onlineUserSize;
    }

    public String getRoomTagName() {
        return roomTagName;
    }

    public void setRoomTagName(String roomTagName) {
        this.roomTagName = roomTagName;
    }

    public List<MusicMineModel> getMusicMineList() {
        return mMusicMineList;
    }

    public void setMusicMineList(List<MusicMineModel> musicMineList) {
        this.mMusicMineList = musicMineList;
    }

    public void setOwner(Owner owner) {
        this.owner = owner;
    }

    public double getHeart() {
        return heart;
    }

    public void setHeart(double heart) {
        this.heart = heart;
    }

    public Boolean getAirdropFlag() {
        return airdropFlag;
    }

    public void setAirdropFlag(Boolean airdropFlag) {
        this.airdropFlag = airdropFlag;
    }

    public Boolean getRedPacketFlag() {
        return redPacketFlag;
    }

    public void setRedPacketFlag(Boolean redPacketFlag) {
        this.redPacketFlag = redPacketFlag;
    }

    /**
     * Owner is a non-static inner class, so each instance holds a reference to its enclosing
     * NewChatRoomModel. Java serialization of an Owner writes that enclosing instance too.
     */
    public class Owner implements Serializable {
        public String id;
        public String nickName;
        public String vipLevel;
        public String vipAlived;
        public String avatar;
        public String gender;
        public String astro;
        public String suid;
        public String age;
        public boolean reqSuccessFlag;
    }
}
