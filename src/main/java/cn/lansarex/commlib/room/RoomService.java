/*
 * Abstract room service whose getInstance ignores the Context and always returns the
 * TrtcRoomManager singleton.
 */
package cn.lansarex.commlib.room;

import android.content.Context;

public abstract class RoomService {

    public static synchronized RoomService getInstance(Context context) {
        return TrtcRoomManager.getInstance();
    }

    public abstract void setCallback(RoomStateListener listener);
}
