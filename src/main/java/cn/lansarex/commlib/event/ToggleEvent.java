/*
 * Pairs an enabled flag with a volume. The one-argument constructor leaves volume at 0.0.
 */
package cn.lansarex.commlib.event;

public class ToggleEvent {
    public boolean enabled;
    public double volume;

    public ToggleEvent(boolean enabled, double volume) {
        this.enabled = enabled;
        this.volume = volume;
    }

    public ToggleEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
