/*
 * Holds one public text string, null until assigned, with only the default constructor.
 */
package cn.lansarex.commlib.event;

public class TextEvent {
    public String text;
}
