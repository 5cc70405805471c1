/*
 * Plain data holder for a task with progress toward a total, a status code, display texts, a jump
 * route, a tag group and a list of reward items.
 */
package cn.lansarex.commlib.model;

import java.util.ArrayList;

public class TaskModelNew {

    public Integer code; //任务code
    public Integer progress; //完成进度
    public Integer total; //任务总数
    public Integer status; //任务状态
    public String icon; //任务图标
    public String title; //任务标题
    public String subTitle; //任务描述
    public String jumpUrl; //跳转路由
    public Integer showType;
    public Integer id;
    public Tags tags; //标签
    public ArrayList<RewardItem> rewardItems; //奖励信息

    /**
     * Tags and RewardItem are inner, non-static classes, so creating one directly needs an
     * enclosing TaskModelNew instance.
     */
    public class Tags{
        public Integer exposureRate; //曝光率
    }

    public class RewardItem{
        public String iconImageUrl; //奖励图标
        public String tags; //标签
        public Integer count; //奖励数量
        public String text; //奖励描述
        public Integer rewardItemId;
        public Integer assetsId;
        public String price;
    }
}
