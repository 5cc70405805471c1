/*
 * Match summary shown at the top of a private chat: an overall score, a zodiac score, extra match
 * texts, the points both users share, and a profile for each side. The nested types hold shared
 * labels, era and sign, and each user's id, name, avatar, gender, tags, verification flags, area,
 * distance, profile and photos.
 */
package cn.lansarex.commlib.model;

import java.io.Serializable;
import java.util.List;

/**
 * 私聊页顶部的双方匹配信息
 */
public class MatchInfoModel implements Serializable {

    /**
     * 匹配度
     */
    public double score;
    /**
     * 星座匹配度
     */
    public int astroScore;
    /**
     * 其他匹配点文案
     */
    public List<String> contents;
    public SameBean same;
    /**
     * targetUser and sourceUser share the UserBean type.
     */
    public UserBean targetUser;
    public UserBean sourceUser;

    public double getScore() {
        return score;
    }

    public int getAstroScore() {
        return astroScore;
    }

    public List<String> getContents() {
        return contents;
    }

    public SameBean getSame() {
        return same;
    }

    public UserBean getTargetUser() {
        return targetUser;
    }

    public UserBean getSourceUser() {
        return sourceUser;
    }

    /**
     * 双方共同点
     */
    public static class SameBean implements Serializable {
        public List<String> sameLabels;
        /**
         * 同年代
         */
        public Integer era;
        /**
         * 星座
         */
        public String astro;

        public List<String> getSameLabels() {
            return sameLabels;
        }

        /**
         * Boxed, so a missing era stays null instead of reading as 0.
         */
        public Integer getEra() {
            return era;
        }

        public String getAstro() {
            return astro;
        }
    }

    public static class UserBean implements Serializable {
        /**
         * A long here, while other models hold user ids as int or String.
         */
        public long userId;
        public String nickName;
        public String avatar;
        public int gender;
        public List<String> tags;
        public boolean realChecked;
        public boolean isUserIdentityCheck;
        public String areaName;
        /**
         * Kept as a display string, so it must be parsed before any numeric sort or comparison.
         */
        public String distance;
        public UserProfileBean userProfile;
        public List<UserPhotoBean> userPhotoList;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getGender() {
            return gender;
        }

        public List<String> getTags() {
            return tags;
        }
    }

    /**
     * Height and weight are plain ints that read as 0 when not set.
     */
    public static class UserProfileBean implements Serializable {
        public int height;
        public int weight;
        public String jobName;
    }

    public static class UserPhotoBean implements Serializable {
        public String url;
        public String photoDesc;
    }
}
