/*
 * Public-field Serializable search hit, with id, suid, nick name, avatar and gender all held as
 * Strings.
 */
package cn.lansarex.commlib.model.chatRoom;

import java.io.Serializable;

/**
 * 搜索用户结果
 */
public class UserSearchModel implements Serializable {
    public String id;
    public String suid;
    public String nickName;
    public String avatar;
    public String gender;
}
