/*
 * Carries one flag, fixed at construction, saying whether the mine red dot should show.
 */
package cn.lansarex.baseproject.base.models;

/**
 * 我的功能红点显示事件
 */
public class RefreshMineRedPointEvent {
    public boolean isShow;

    public RefreshMineRedPointEvent(boolean isShow) {
        this.isShow = isShow;
    }

    public boolean isShow() {
        return isShow;
    }
}
