/*
 * Carries a single public roomId string, which stays null until a caller assigns it.
 */
package cn.lansarex.commlib.event;

public class AddLiveRoomEvent {

    public String roomId;
}
