/*
 * A system red envelope of coins: item and asset ids, asset name and icon, count, title and the
 * receiving user's id.
 */
package cn.lansarex.commlib.model;

import java.io.Serializable;

/**
 * 送金币（系统红包）信息
 */
public class CustomSendGoldModel implements Serializable {

    public int itemId;
    public int assetsId;
    public String assetsName;
    public String assetsIcon;
    public int count;
    public String title;
    public String toUserId;
}
