/*
 * Reward-arrived system message whose body holds a source description and a list of RewardBean
 * items.
 */
package cn.lansarex.commlib.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 奖励到账系统消息
 */
public class RewardSystemMessageModel implements Serializable {

    private MsgBody msgBody;

    public MsgBody getMsgBody() {
        return msgBody;
    }

    public static class MsgBody implements Serializable {
        /**
         * 奖励来源
         */
        private String desc;
        /**
         * Declared as ArrayList rather than List, so any value assigned here must be an ArrayList.
         */
        private ArrayList<RewardBean> items;

        public String getDesc() {
            return desc;
        }

        public ArrayList<RewardBean> getItems() {
            return items;
        }
    }
}
