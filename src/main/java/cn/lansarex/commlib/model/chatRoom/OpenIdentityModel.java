package cn.lansarex.commlib.model.chatRoom;

/**
 * Holds the userId from the sample below. It is kept as a String although the sample shows a
 * number.
 */
public class OpenIdentityModel {

    /**
     * userId : 1
     */

    public String userId;
}
