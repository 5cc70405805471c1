/*
 * Event holding an avatar string, which only its constructor sets and its getter returns.
 */
package cn.lansarex.cheese.login.event;

public class ThirdAvatarSuccessEvent {
    private String thirdAvatar;

    public ThirdAvatarSuccessEvent(String thirdAvatar) {
        this.thirdAvatar = thirdAvatar;
    }

    public String getThirdAvatar() {
        return thirdAvatar;
    }
}
