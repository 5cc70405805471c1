/*
 * Serializable reply under a comment. It holds ids, content, flat sender and target names, and
 * nested FromUserBean and ToUserBean objects. showFrom picks the display style by whether toUser
 * is present. equals is not overridden, so CommentModel.remove matches replies by identity.
 * replyList and replyCommentList in CheeseRxRepository return lists of these.
 */
package cn.lansarex.commlib.model.mineModel;

import java.io.Serializable;

/**
 * 动态评论的回复
 */
public class ReplyCommentModel implements Serializable {

    private Long id;
    /**
     * 所属评论 id
     */
    public Long commentId;
    private String content;
    private Long fromCommentId;
    private Long fromUserId;
    private String fromUserNickName;
    /**
     * A flat copy of the target's name. toUser.getNickName() holds a second copy, and this class
     * keeps neither in step with the other.
     */
    private String toUserNickName;
    private FromUserBean fromUser;
    private ToUserBean toUser;

    public Long getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getFromCommentId() {
        return fromCommentId;
    }

    public void setFromCommentId(Long fromCommentId) {
        this.fromCommentId = fromCommentId;
    }

    public Long getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(Long fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getFromUserNickName() {
        return fromUserNickName;
    }

    public void setFromUserNickName(String fromUserNickName) {
        this.fromUserNickName = fromUserNickName;
    }

    public String getToUserNickName() {
        return toUserNickName;
    }

    public void setToUserNickName(String toUserNickName) {
        this.toUserNickName = toUserNickName;
    }

    public FromUserBean getFromUser() {
        return fromUser;
    }

    public ToUserBean getToUser() {
        return toUser;
    }

    /**
     * 没有回复对象时只显示回复者，否则显示 @对方
     */
    public boolean showFrom() {
        // Tests only toUser. A reply with a null toUser counts as from-only even when
        // toUserNickName is set.
        return toUser == null;
    }

    public static class FromUserBean implements Serializable {
        /**
         * A primitive long, so a missing id reads as 0, unlike the boxed Long ids of the outer
         * class.
         */
        private long userId;
        private String nickName;
        private String avatar;
        private String areaName;
        private int gender;
        private int age;
        private boolean realChecked;

        public long getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getAreaName() {
            return areaName;
        }

        public int getGender() {
            return gender;
        }

        public int getAge() {
            return age;
        }

        public boolean isRealChecked() {
            return realChecked;
        }
    }

    /**
     * Carries only a nick name. showFrom tests whether this object exists, not what it contains.
     */
    public static class ToUserBean implements Serializable {
        private String nickName;

        public String getNickName() {
            return nickName;
        }
    }
}
