/*
 * Event with no fields; its type alone tells receivers what happened.
 */
package cn.lansarex.chatroommodule.event;

/**
 * 匹配语音厅
 */
public class RefreshNormalRoomsEvent {

    public RefreshNormalRoomsEvent() {

    }
}
