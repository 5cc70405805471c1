package com.dalsalia.huyusdk.bean;

/**
 * 拉活任务：打开 link 指向的应用，停留 trial_time 秒后可领取奖励。
 */
public class LahuoBean {
    public int id;
    public String title;
    public String icon;
    public String link;
    public int trial_time;
}
