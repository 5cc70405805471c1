/*
 * Event object with one public field, roomId, which stays null until a caller assigns it.
 */
package cn.lansarex.chatroommodule.event;

/**
 * 1v1快速配对：配对成功，进入语音房
 */
public class Match1v1RoomSuccessEvent {

    public String roomId; //房间id

}
