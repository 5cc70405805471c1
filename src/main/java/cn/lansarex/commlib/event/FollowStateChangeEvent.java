/*
 * Carries a follow state and a user id. userId stays 0 and isFollowed false unless a constructor
 * sets them.
 */
package cn.lansarex.commlib.event;

public class FollowStateChangeEvent {

    public boolean isFollowed;

    public int userId;

    public FollowStateChangeEvent(boolean isFollowed,int userId) {
        this.isFollowed = isFollowed;
        this.userId = userId;
    }

    public FollowStateChangeEvent(boolean isFollowed) {
        this.isFollowed = isFollowed;
    }

    public FollowStateChangeEvent() {

    }
}
