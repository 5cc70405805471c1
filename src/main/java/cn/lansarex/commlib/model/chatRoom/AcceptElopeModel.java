/*
 * Holds an auth type, a token and an integer expiration as public fields.
 */
package cn.lansarex.commlib.model.chatRoom;

public class AcceptElopeModel {

    public String authType;
    public String token;
    public int expiration;
}
