package cn.lansarex.commlib.model;

public class ShareDataModel {

    public int id; //分享id
    public String url; //分享url
    public String showInfo; //分享描述
    public String title; //分享标题
    public String shareScene;
    public String shareIcon; //分享图标
    /**
     * May be null when no channels are given.
     */
    public String[] externalChannels; //支持的渠道

}
