package cn.lansarex.commlib.model.chatRoom;

/**
 * One quick phrase with its id.
 */
public class QuickWordModel {
    public int id;
    public String words;
}
