/*
 * Carries a room id set by the constructor; getMessage returns that same roomId.
 */
package cn.lansarex.commlib.event;

public class ExitChatRoomEvent {
    public ExitChatRoomEvent(String roomId) {
        this.roomId = roomId;
    }

    public String roomId;

    public String getMessage(){
         return roomId;
    }
}
