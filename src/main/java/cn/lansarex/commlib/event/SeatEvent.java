/*
 * Declares an empty class with no state of its own.
 */
package cn.lansarex.commlib.event;

public class SeatEvent {
}
