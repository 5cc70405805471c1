/*
 * Serializable member record of private fields. Its numeric fields are boxed Integers, so each can
 * be null, which is not the same as 0.
 */
package cn.lansarex.chatroommodule.models;

import java.io.Serializable;

public class MemberModel implements Serializable {
    private String id;
    private String suid;
    private String avatar;
    private String nickName;
    private Integer gender;
    private String astro;
    private Integer age;
    private Integer vipLevel;
    private Integer vipAlived;
    private String avatarWear;
    private Integer roomRole;// 208 成员 209 房管 210房主
}
