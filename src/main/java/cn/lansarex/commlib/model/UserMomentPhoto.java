/*
 * One photo in a user's moment, held as a URL.
 */
package cn.lansarex.commlib.model;

import java.io.Serializable;

/**
 * 用户动态中的照片
 */
public class UserMomentPhoto implements Serializable {

    public String url;
}
