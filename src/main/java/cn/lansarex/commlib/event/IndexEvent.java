/*
 * Holds one public mutable int, which is zero until a caller assigns it.
 */
package cn.lansarex.commlib.event;

public class IndexEvent {
    public int index;
}
