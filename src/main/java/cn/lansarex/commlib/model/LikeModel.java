/*
 * User summary for like lists, with two mutual like flags and a real-name flag.
 */
package cn.lansarex.commlib.model;

public class LikeModel {

    public String userId;
    public int gender;
    public String nickName;
    public String avatar;
    public int age;
    public String astro;
    public boolean liked; //我是否喜欢
    public boolean beliked; //是否喜欢我
    public boolean realChecked; //是否实名认证
}
