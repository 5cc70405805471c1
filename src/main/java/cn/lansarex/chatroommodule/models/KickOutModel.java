package cn.lansarex.chatroommodule.models;

import java.io.Serializable;

/**
 * Body of the addKickOut room message.
 */
public class KickOutModel implements Serializable {
    public String userId;//被踢出的用户id
    public int onlineUserCount;//在线人数
}
