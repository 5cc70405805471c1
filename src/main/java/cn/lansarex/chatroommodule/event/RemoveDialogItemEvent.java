/*
 * Event holding one public int, mType, which reads as 0 until a caller sets it.
 */
package cn.lansarex.chatroommodule.event;

/**
 * 删除弹框item
 */
public class RemoveDialogItemEvent {

    public int mType;

}
