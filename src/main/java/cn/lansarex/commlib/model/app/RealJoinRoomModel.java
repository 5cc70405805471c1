/*
 * Serializable holder of a room name, mode and tag ids, a token, a source page and a password
 * flag.
 */
package cn.lansarex.commlib.model.app;

import java.io.Serializable;

public class RealJoinRoomModel implements Serializable {

    public String roomName;
    public String roomModeId;
    public String roomTagId;
    public String token;
    public String fromPage;
    public boolean setPassword;
}
