// Stand-in for the TRTC cloud behind the TRTC SDK (com.tencent.liteav:LiteAVSDK_Professional): the
// rooms of this JVM. Each TRTCCloud that enters a room is listed under the room's name (strRoomId,
// else roomId); members hear each other enter and leave, and publish or stop audio and video.
// Listener callbacks run on the main thread, as the SDK's do.
//
// Test hooks: the app's engine is TRTCCloud.sharedInstance(ctx). A test plays another user with
// TRTCStandIn.newPeer(), a second engine in this JVM:
//     TRTCCloud peer = TRTCStandIn.newPeer();
//     peer.setListener(...);                                  // optional
//     peer.enterRoom(new TRTCCloudDef.TRTCParams(0, "2002", "sig", 1234, "", ""),
//             TRTCCloudDef.TRTC_APP_SCENE_AUDIOCALL);        // the app's listener hears onRemoteUserEnterRoom("2002")
//     peer.exitRoom();                                        // ... and onRemoteUserLeaveRoom("2002", 0)
//     shadowOf(Looper.getMainLooper()).idle();
// members(room) lists the user ids in a room; reset() empties every room.
package com.tencent.trtc;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TRTCStandIn {
    static final Object LOCK = new Object();
    /** Room name -> engines in it, in order of entry. */
    static final Map<String, List<TRTCCloud>> rooms = new LinkedHashMap<>();
    private static Handler mainHandler;

    private TRTCStandIn() {
    }

    /** A second engine, as on another device; it is not the shared instance. */
    public static TRTCCloud newPeer() {
        return new TRTCCloud(null);
    }

    /** The user ids in the room named roomId (a number or a string room id). */
    public static List<String> members(String room) {
        List<String> users = new ArrayList<>();
        synchronized (LOCK) {
            List<TRTCCloud> list = rooms.get(room);
            if (list != null) {
                for (TRTCCloud cloud : list) {
                    users.add(cloud.userId);
                }
            }
        }
        return users;
    }

    public static void reset() {
        synchronized (LOCK) {
            rooms.clear();
        }
    }

    static List<TRTCCloud> others(String room, TRTCCloud self) {
        List<TRTCCloud> list = new ArrayList<>();
        synchronized (LOCK) {
            List<TRTCCloud> members = rooms.get(room);
            if (members != null) {
                for (TRTCCloud cloud : members) {
                    if (cloud != self) {
                        list.add(cloud);
                    }
                }
            }
        }
        return list;
    }

    static void post(Runnable task) {
        synchronized (LOCK) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(task);
    }
}
