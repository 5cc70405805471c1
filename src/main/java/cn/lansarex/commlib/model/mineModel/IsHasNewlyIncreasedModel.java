/*
 * Holds one unread flag, false until set.
 */
package cn.lansarex.commlib.model.mineModel;

public class IsHasNewlyIncreasedModel {
    /**
     * 是否有新增粉丝/访客/点赞 0没有 1有
     */
    public boolean unreadStatus = false;
}
