/*
 * Plain bean holding two address strings, api and embed, each read and written only through its
 * own getter and setter.
 */
package cn.lansarex.commlib.model;

/**
 * <p>
 * 功能: H5服务列表
 * <p>
 */
public class BaseUrlModel {

    private String api;
    private String embed;

    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public String getEmbed() {
        return embed;
    }

    public void setEmbed(String embed) {
        this.embed = embed;
    }
}
