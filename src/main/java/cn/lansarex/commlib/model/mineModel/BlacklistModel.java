/*
 * Public-field Serializable row for a blocked user. getBlackList in CheeseRxRepository returns
 * lists of these.
 */
package cn.lansarex.commlib.model.mineModel;

import java.io.Serializable;

/**
 * 黑名单用户
 */
public class BlacklistModel implements Serializable {
    public String userId;
    public String suid;
    public String nickName;
    public String avatar;
    public int gender;
    public int age;
}
