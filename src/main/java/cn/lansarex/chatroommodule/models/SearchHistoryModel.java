/*
 * Serializable wrapper around one String id, read and written through a getter and a setter, null
 * until set.
 */
package cn.lansarex.chatroommodule.models;

import java.io.Serializable;

/**
 * 语音房搜索 -- 搜索历史
 */
public class SearchHistoryModel implements Serializable {

    private String searchHistoryId;//搜索入口返回的id

    public String getSearchHistoryId() {
        return searchHistoryId;
    }

    public void setSearchHistoryId(String searchHistoryId) {
        this.searchHistoryId = searchHistoryId;
    }

}
