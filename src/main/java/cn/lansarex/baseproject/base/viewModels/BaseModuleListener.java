/*
 * Declares, as an ARouter provider, two room-entry calls that take a room id and password.
 */
package cn.lansarex.baseproject.base.viewModels;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 各模块进房入口，路由 /base/baseListenerModule
 */
public interface BaseModuleListener extends IProvider {

    /**
     * 输入密码（或无需密码）后进入房间
     */
    void enterRoom(String roomId, String password);

    /**
     * BaseModuleListenerImpl handles this exactly like enterRoom.
     */
    void joinChatRoom(String roomId, String password);
}
