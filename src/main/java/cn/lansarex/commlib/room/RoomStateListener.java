/*
 * Listener for room errors and for per-user volume updates, one method each.
 */
package cn.lansarex.commlib.room;

public interface RoomStateListener {
    void onError(int errorCode, String errorMsg);
    void onUserVolumeUpdate(String userId, int volume);
}
