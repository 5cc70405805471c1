/*
 * Callback for a numeric code and a message; ImRoomService reports success as 0.
 */
package cn.lansarex.commlib.room;

public interface ResultCallback {
    void onResult(int code, String msg);
}
