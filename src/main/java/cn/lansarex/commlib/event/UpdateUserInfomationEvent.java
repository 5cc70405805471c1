/*
 * Holds no fields, so only its type tells it apart from other events.
 */
package cn.lansarex.commlib.event;

public class UpdateUserInfomationEvent {

    public UpdateUserInfomationEvent() {

    }

}
