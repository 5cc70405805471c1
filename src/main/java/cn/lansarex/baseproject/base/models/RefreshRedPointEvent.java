/*
 * Event object carrying one flag that says whether a red-point marker should be shown.
 */
package cn.lansarex.baseproject.base.models;

public class RefreshRedPointEvent {
    public boolean isShow;

    public RefreshRedPointEvent(boolean isShow) {
        this.isShow = isShow;
    }

    public boolean isShow() {
        return isShow;
    }
}
