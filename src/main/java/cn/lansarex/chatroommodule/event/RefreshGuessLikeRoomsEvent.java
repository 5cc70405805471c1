/*
 * Event with no fields; its type alone tells receivers what happened.
 */
package cn.lansarex.chatroommodule.event;

/**
 * 猜你喜欢 -- 随机刷一批房间
 */
public class RefreshGuessLikeRoomsEvent {

    public RefreshGuessLikeRoomsEvent() {

    }

}
