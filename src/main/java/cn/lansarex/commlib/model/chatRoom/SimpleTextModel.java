/*
 * Wraps a single public text field and has no behaviour.
 */
package cn.lansarex.commlib.model.chatRoom;

public class SimpleTextModel {
    public String text;
}
