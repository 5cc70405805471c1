/*
 * Event holding a code string, set by its constructor and read through getCode.
 */
package cn.lansarex.cheese.login.event;

public class WxCodeEvent {
    private String code;

    public String getCode() {
        return code;
    }

    public WxCodeEvent(String code) {
        this.code = code;
    }
}
