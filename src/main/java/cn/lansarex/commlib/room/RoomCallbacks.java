/*
 * Nests EnterCallback, the code-and-message callback TrtcRoomManager uses for its operations.
 */
package cn.lansarex.commlib.room;

public class RoomCallbacks {

    public interface EnterCallback {
        void onCallback(int code, String msg);
    }
}
