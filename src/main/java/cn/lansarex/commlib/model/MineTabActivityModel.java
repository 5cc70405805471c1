/*
 * Activity tab entry whose optional values are boxed Integers and may be null. It also carries a
 * properties object and a list of reward items.
 */
package cn.lansarex.commlib.model;

import java.util.ArrayList;

public class MineTabActivityModel {

    /**
     * 活动ID
     */
    public Integer id;
    /**
     * 活动状态
     */
    public Integer status;
    /**
     * 活动阶段
     */
    public Integer stage;
    /**
     * 活动标题文本
     */
    public String title;
    /**
     * 动态文本
     */
    public String message;
    /**
     * 底部按钮左角标文本
     */
    public String tags;
    /**
     * 底部按钮左角标文本样式
     */
    public Integer tagsMode;
    /**
     * 点击链接
     */
    public String linkUrl;
    /**
     * 活动图
     */
    public String imageUrl;
    /**
     * 底部按钮
     */
    public String iconUrl;

    /**
     * Properties declares no fields.
     */
    public Properties properties;

    public ArrayList<RewardItem> rewardItems;

    public class Properties {
    }

    /**
     * Inner class. Its price is kept as a String, and its count and ids are boxed Integers that
     * may be null.
     */
    public class RewardItem {

        public String iconImageUrl;
        public String text;
        public String tags;
        public String price;
        public Integer rewardItemId;
        public Integer count;
        public Integer assetsId;
    }
}
