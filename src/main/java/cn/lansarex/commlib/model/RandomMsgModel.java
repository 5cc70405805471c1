/*
 * Random greeting lines, read through getData; the list is null until set or parsed.
 */
package cn.lansarex.commlib.model;

import java.io.Serializable;
import java.util.List;

/**
 * 随机打招呼文案
 */
public class RandomMsgModel implements Serializable {

    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
