/*
 * Empty marker event that tells the page its recommend-list request has finished, so the refresh
 * spinner can stop.
 */
package cn.lansarex.cpmodule.event;

public class RefreshChatRoomRecommendListEvent {

}
