/*
 * Serializable room recommendation holding a room id, a score and a ChatRoomModel, read and
 * written through plain getters and setters. All three fields are boxed or object types, so any
 * field that was never set reads as null rather than 0.
 */
package cn.lansarex.chatroommodule.models;

import cn.lansarex.commlib.model.chatRoom.ChatRoomModel;

import java.io.Serializable;

public class RecommendModel implements Serializable {

    private Integer roomId;

    private Long score;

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

    /**
     * Builds the text by string concatenation: a null field prints as the word null, and roomInfo
     * prints through its own toString.
     */
    @Override
    public String toString() {
        return "RecommendModel{" +
                "roomId=" + roomId +
                ", score=" + score +
                ", roomInfo=" + roomInfo +
                '}';
    }
}
