/*
 * Serializable set of public fields: orderNo, nonce, sign and other strings, plus status, userId
 * and mode, with no logic.
 */
package cn.lansarex.commlib.model.chatRoom;

import java.io.Serializable;

public class UserIdentityModel implements Serializable{
    public  String licence;
    public boolean status;
    public String faceId;
    public String appId;
    public String orderNo;
    public String nonce;
    public String sign;
    public String version;
    public int userId;
    public int mode;
}
