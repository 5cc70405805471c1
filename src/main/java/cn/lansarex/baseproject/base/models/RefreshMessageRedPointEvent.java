/*
 * Event carrying one boolean, set at construction and read through isShow(), that tells receivers
 * whether the message red point should show.
 */
package cn.lansarex.baseproject.base.models;

public class RefreshMessageRedPointEvent {

    /**
     * 是否显示
    */
    public boolean isShow;

    public RefreshMessageRedPointEvent(boolean isShow) {
        this.isShow = isShow;
    }

    public boolean isShow() {
        return isShow;
    }
}
