/*
 * Soul match result: a double score and the two matched users, each with id, nickname and avatar.
 */
package cn.lansarex.commlib.model;

import java.io.Serializable;

/**
 * 灵魂匹配结果
 */
public class SoulmatchInfoModel implements Serializable {

    public double score;
    public MatchUser sourceUser;
    public MatchUser targetUser;

    public static class MatchUser implements Serializable {
        public long id;
        public String nickName;
        public String avatar;
    }
}
