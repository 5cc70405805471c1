/*
 * Empty class with no fields, so instances carry no data at all.
 */
package cn.lansarex.commlib.event;

public class PauseEvent {
}
