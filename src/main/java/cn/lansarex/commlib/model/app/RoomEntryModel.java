/*
 * Carries the parameters for entering a room: mode, name, tag, token, password flag and source
 * page.
 */
package cn.lansarex.commlib.model.app;

import java.io.Serializable;

public class RoomEntryModel implements Serializable {

    public String roomModeId;
    public String roomName;
    public String roomTagId;
    public String token;
    public boolean setPassword;
    public String fromPage;//房间入口统计
}
