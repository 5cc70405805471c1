/*
 * Serializable pair of a boolean status and an orderNo string.
 */
package cn.lansarex.commlib.model.chatRoom;

import java.io.Serializable;

public class UserIdentitySyncModel implements Serializable{
    public boolean status;
    public String orderNo;
}
