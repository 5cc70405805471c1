/*
 * Read-only Serializable holder for a token and an auth type string. chatRoomCheck, chatRoomCreate
 * and chatRoomCreateV2 in CheeseRxRepository all return it.
 */
package cn.lansarex.commlib.model.chatRoom;

import java.io.Serializable;

/**
 * 开房前检查结果，token 用于创建房间
 */
public class ChatRoomBuildModel implements Serializable {

    private String token;
    private String authType;

    public String getToken() {
        return token;
    }

    public String getAuthType() {
        return authType;
    }
}
