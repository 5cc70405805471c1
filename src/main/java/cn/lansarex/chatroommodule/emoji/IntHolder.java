package cn.lansarex.chatroommodule.emoji;

/** A container for an int. */
public class IntHolder {

    /**
     * There is no constructor, so value is 0 until a caller assigns it.
     */
    public int value;

}
