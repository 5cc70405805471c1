package cn.lansarex.commlib.event;

/**
 *<pre>
 * desc   : 进入聊天室
 *</pre>
 */
public class EnterRoomEvent {

    /**
     * Carries no data. Receivers act on the event type alone.
     */
    public EnterRoomEvent() {
    }
}
