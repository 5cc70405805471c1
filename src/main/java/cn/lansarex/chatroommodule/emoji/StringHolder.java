package cn.lansarex.chatroommodule.emoji;

/**
 * A container for a string.
 */
public class StringHolder {

    /**
     * There is no constructor, so value is null until a caller assigns it.
     */
    public String value;

}
