/*
 * Holds one mutable public boolean, set by the only constructor.
 */
package cn.lansarex.commlib.event;

public class EnabledEvent {
    public boolean enabled;


    public EnabledEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
