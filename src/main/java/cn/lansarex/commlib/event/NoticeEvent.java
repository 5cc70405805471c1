/*
 * Wraps one public mutable message string, set at construction and possibly null.
 */
package cn.lansarex.commlib.event;

public class NoticeEvent {
    public String message;

    public NoticeEvent(String message) {
        this.message = message;
    }
}
