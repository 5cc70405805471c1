/*
 * Serializable room summary with public fields only; roomModeId and roomAffiliation are ints,
 * while roomId and popularity are kept as text.
 */
package cn.lansarex.commlib.model.chatRoom;

import java.io.Serializable;

public class UserRoomInfoModel implements Serializable{

    public String roomName;
    public String roomImage;
    public int roomModeId;
    public String popularity;
    public int roomAffiliation; //1:会长房,2:公会房,3:个人房
    public String roomId;
    public String roomTagName;
    public String roomBio;
    public boolean locked;



}
