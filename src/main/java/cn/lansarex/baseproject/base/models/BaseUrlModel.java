/*
 * Mutable holder for two string settings, api and embed, read and written only through its getters
 * and setters.
 */
package cn.lansarex.baseproject.base.models;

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
