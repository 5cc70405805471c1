/*
 * Event holding a nickname string, which only its constructor sets and getThirdNickName returns.
 */
package cn.lansarex.cheese.login.event;

public class ThirdNicknameSuccessEvent {
    private String thirdNickName;

    public ThirdNicknameSuccessEvent(String thirdNickName) {
        this.thirdNickName = thirdNickName;
    }

    public String getThirdNickName() {
        return thirdNickName;
    }
}
