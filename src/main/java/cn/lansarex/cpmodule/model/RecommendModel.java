/*
 * Serializable holder for one recommended room: its id, a heat score and the full room info. Every
 * field is a boxed or reference type, so each getter returns null until its setter has run.
 * toString prints all three fields and leaves the room info's text to ChatRoomModel's own
 * toString.
 */
package cn.lansarex.cpmodule.model;

import cn.lansarex.commlib.model.chatRoom.ChatRoomModel;

import java.io.Serializable;

/**
 * 推荐房间实体类
 */
public class RecommendModel implements Serializable {
    /**
     * 房间ID
     */
    private Integer roomId;

    /**
     * 热度
     */
    private Long score;

    /**
     * 房间信息
     */
    private ChatRoomModel roomInfo;

    public Integer getRoomId() {
        return roomId;
    }

    public void setRoomId(Integer roomId) {
        this.roomId = roomId;
    }

    public Long getScore() {
        return score;
    }

    public void setScore(Long score) {
        this.score = score;
    }

    public ChatRoomModel getRoomInfo() {
        return roomInfo;
    }

    public void setRoomInfo(ChatRoomModel roomInfo) {
        this.roomInfo = roomInfo;
    }

    @Override
    public String toString() {
        return "RecommendModel{" +
                "roomId=" + roomId +
                ", score=" + score +
                ", roomInfo=" + roomInfo +
                '}';
    }
}
