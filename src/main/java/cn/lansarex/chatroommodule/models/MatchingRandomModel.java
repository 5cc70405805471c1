/*
 * Serializable holder of three private int fields, top, left and sizeDp, each 0 until set.
 */
package cn.lansarex.chatroommodule.models;

import java.io.Serializable;

/**
 * 匹配中用户数据模型
 */
public class MatchingRandomModel implements Serializable {
    private int top;

    private int left;

    private int sizeDp;
}
