/*
 * Task reward entry: text, tags string, icon URL and count.
 */
package cn.lansarex.commlib.model;

import java.io.Serializable;

/**
 * 任务奖励
 */
public class RewardsBean implements Serializable {

    public String text;
    public String tags;
    public String iconImageUrl;
    public int count;
}
