package cn.lansarex.commlib.utils.chat;

/**
 * The custom message the peer sends while typing.
 */
public class MessageTyping {

    public int userAction;

    public String actionParam;
}
