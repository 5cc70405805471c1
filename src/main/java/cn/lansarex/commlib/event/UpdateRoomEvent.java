/*
 * Carries one public name string, left null by the empty constructor.
 */
package cn.lansarex.commlib.event;

public class UpdateRoomEvent {

    public String name;

    public UpdateRoomEvent() {

    }
}
