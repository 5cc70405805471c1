/*
 * Carries a room background URL and a flag saying whether that background is custom.
 */
package cn.lansarex.commlib.event;

public class ChangeRoomBgEvent {

    public String bgUrl;
    public boolean isCustom;

    public ChangeRoomBgEvent(boolean isCustom,String bgUrl) {
        this.isCustom = isCustom;
        this.bgUrl = bgUrl;
    }
}
