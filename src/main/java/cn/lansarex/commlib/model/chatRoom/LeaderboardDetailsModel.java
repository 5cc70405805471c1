/*
 * Wraps a list of ranking rows. Each DataBean implements the BaseRecyclerViewAdapterHelper
 * MultiItemEntity, so a multi-type adapter picks the row layout from getItemType. A row can also
 * nest its own dataList of DataBean rows.
 */
package cn.lansarex.commlib.model.chatRoom;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 房间财富、魅力榜
 */
public class LeaderboardDetailsModel implements Serializable {

    public List<DataBean> data;

    public static class DataBean implements MultiItemEntity, Serializable {
        public String avatar;
        public String nickName;
        public String nobleIcon;
        public int gender;
        public int cwLevel;
        /**
         * A long, unlike the int fields around it, so large totals do not overflow.
         */
        public long score;
        /**
         * 名次，未上榜为 0
         */
        public int rkIndex;
        /**
         * 1 财富榜，2 魅力榜
         */
        public int type;
        /**
         * 前三名，仅列表首行使用
         */
        public List<DataBean> dataList;
        /**
         * Defaults to 0 until setItemType assigns it. getItemType passes it to the adapter to
         * choose a layout.
         */
        private int itemType;

        @Override
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }
    }
}
