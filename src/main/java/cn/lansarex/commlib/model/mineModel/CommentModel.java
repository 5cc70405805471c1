/*
 * Serializable comment on a moment. It holds ids, the author's name and avatar, content, a reply
 * count string and a list of ReplyCommentModel replies. Most fields have getters and setters;
 * momentId and replys are read-only, and remove edits the reply list in place. commentList in
 * CheeseRxRepository returns lists of these.
 */
package cn.lansarex.commlib.model.mineModel;

import java.io.Serializable;
import java.util.List;

/**
 * 动态评论
 */
public class CommentModel implements Serializable {

    /**
     * A boxed Long, so it may be null. Unboxing a null id into a long throws NullPointerException.
     */
    private Long id;
    private Long momentId;
    private Long userId;
    private String userNickName;
    private String userAvatar;
    private String content;
    /**
     * A String. remove does not update it, so after a removal it no longer matches replys.size().
     */
    private String replyCount;
    private List<ReplyCommentModel> replys;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getMomentId() {
        return momentId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(String replyCount) {
        this.replyCount = replyCount;
    }

    public List<ReplyCommentModel> getReplys() {
        return replys;
    }

    /**
     * 从回复列表中移除一条回复
     */
    public void remove(ReplyCommentModel reply) {
        // A null list is skipped without error. List.remove uses equals, which ReplyCommentModel
        // does not override, so only the same instance is removed, and only its first occurrence.
        if (replys != null) {
            replys.remove(reply);
        }
    }
}
