/*
 * Holds one public title string, null until a caller sets it.
 */
package cn.lansarex.commlib.event;

public class TitleEvent {
    public String title;
}
