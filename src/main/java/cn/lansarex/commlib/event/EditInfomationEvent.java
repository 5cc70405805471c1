/*
 * Field-less event class; only its type carries meaning for subscribers.
 */
package cn.lansarex.commlib.event;

public class EditInfomationEvent {
}
