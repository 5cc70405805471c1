/*
 * Fieldless marker event; posting an instance is the signal, and it carries no data.
 */
package cn.lansarex.baseproject.event;

public class FloatChatViewCloseEvent {

    public FloatChatViewCloseEvent() {
    }
}
