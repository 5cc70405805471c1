/*
 * Holds one mutable public int, set by the only constructor.
 */
package cn.lansarex.commlib.event;

public class CountEvent {
    public int count;


    public CountEvent(int count) {
        this.count = count;
    }
}
