/*
 * Seven-day check-in data: the VIP right flag and status, and one entry per day with its index,
 * check-in status, a today flag and the gift rewards for that day.
 */
package cn.lansarex.commlib.model;

import java.io.Serializable;
import java.util.List;

/**
 * 7 日签到信息
 */
public class SignBean implements Serializable {

    /**
     * 是否有会员签到权益
     */
    public boolean rightEnable;
    public int vipStatus;
    public List<SignInDetailList> signInDetailList;

    public static class SignInDetailList implements Serializable {
        public int dayIndex;
        /**
         * 1 已签到
         */
        public int status;
        public boolean today;
        /**
         * A list per day, so one day can grant several gifts.
         */
        public List<GiftPackage> giftPackage;
    }

    public static class GiftPackage implements Serializable {
        public String name;
        public String icoUrl;
        public int amount;
    }
}
