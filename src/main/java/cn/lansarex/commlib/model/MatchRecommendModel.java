/*
 * Serializable recommendation result. It pairs a source user and a target user with a numeric
 * score, the traits they share and a list of content strings. The three nested entity classes are
 * inner, non-static classes.
 */
package cn.lansarex.commlib.model;

import java.io.Serializable;
import java.util.List;

/**
 * <p>
 * 功能: 阿拉丁推荐
 * <p>
 */
public class MatchRecommendModel implements Serializable {

    public SameEntity same;
    /**
     * Double score; no range is enforced here.
     */
    public double score;
    public TargetUserEntity targetUser;
    public SourceUserEntity sourceUser;
    public List<String> contents;

    /**
     * Profile of the source user; unlike the target user, it has no realChecked flag.
     */
    public class SourceUserEntity {

        public String avatar;
        public String birthday;
        public String nickName;
        public int gender;
        public String astro;
        public int id;
        public boolean reqSuccessFlag;
        public List<String> tags;
        public int vipAlived; //vip是否生效
        public int vipLevel; //vip等级
        public int age;
        public String suid;
    }

    /**
     * Target user profile, which adds a realChecked flag.
     */
    public class TargetUserEntity {

        public String avatar;
        public String birthday;
        public String nickName;
        public int gender;
        public String astro;
        public int id;
        public boolean reqSuccessFlag;
        public int vipAlived; //vip是否生效
        public int vipLevel; //vip等级
        public boolean realChecked;
        public int age;
        public String suid;
        public List<String> tags;
    }

    /**
     * Shared era, astro sign and labels common to both users.
     */
    public class SameEntity {

        public String era;
        public String astro;
        public List<String> sameLabels;
    }
}
