/*
 * Carries an enabled flag and an optional message. Constructors that omit a field leave it false
 * or null.
 */
package cn.lansarex.commlib.event;

public class StatusEvent {
    public boolean enabled;
    public String message;

    public StatusEvent() {
    }

    public StatusEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public StatusEvent(boolean enabled, String message) {
        this.enabled = enabled;
        this.message = message;
    }

}
