/*
 * Entry item with a numeric id, display name, image URL and jump target.
 */
package cn.lansarex.commlib.model;

import java.io.Serializable;

/**
 * 入口配置（banner、活动入口），jump 为点击后打开的链接
 */
public class JumpConfigBean implements Serializable {

    public int id;
    public String name;
    public String imageUrl;
    public String jump;
}
