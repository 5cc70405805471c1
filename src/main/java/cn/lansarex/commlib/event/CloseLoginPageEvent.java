/*
 * Holds no data; its public no-argument constructor is its only member.
 */
package cn.lansarex.commlib.event;

public class CloseLoginPageEvent {//关闭登录页

    public CloseLoginPageEvent() {
    }
}
