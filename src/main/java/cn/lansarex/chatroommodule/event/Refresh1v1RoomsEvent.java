/*
 * Event with no fields; its type alone tells receivers what happened.
 */
package cn.lansarex.chatroommodule.event;

/**
 * 1v1热门房刷新
 */
public class Refresh1v1RoomsEvent {

    public Refresh1v1RoomsEvent() {

    }

}
