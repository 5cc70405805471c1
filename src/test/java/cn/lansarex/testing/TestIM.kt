package cn.lansarex.testing

import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.user.UserInfoModel
import cn.lansarex.gates.LinkHelper
import cn.lansarex.gates.chat.IChatService
import cn.lansarex.stub.server.StubServer
import com.tencent.imsdk.v2.IMStandIn
import org.robolectric.RuntimeEnvironment

/**
 * The chat side of a signed-in user: the IM SDK set up as the app does once the user has agreed to the terms
 * (IChatService.setupChatSdk, once per process), the user's IM signature, an IM hub without other tests' chats,
 * and with online = true the user logged in to IM through the chat service.
 */
object TestIM {

    private var sdkReady = false

    @JvmStatic
    @JvmOverloads
    fun signIn(server: StubServer, phone: String, online: Boolean = false): UserInfoModel {
        // the previous user signs out as the app does (IM logout, chat lists and unread counts cleared)
        if (sdkReady) LinkHelper.provide<IChatService>()!!.onChatPause()
        IMStandIn.reset()
        val user = TestApp.login(server, phone)
        UserManager.getInstance().setTCToken("sig-${user.id}")
        if (!sdkReady) {
            val chat = LinkHelper.provide<IChatService>()!!
            var connected = false
            chat.addChatStatusListener(object : IChatService.ChatStatusListener {
                override fun onStatusChanged(senderId: String, isTyping: Boolean) {
                    connected = connected || isTyping
                }
            })
            chat.setupChatSdk(RuntimeEnvironment.getApplication())
            check(TestApp.waitUntil { connected }) { "IM SDK not connected" }
            sdkReady = true
        }
        if (online) {
            var entered = false
            LinkHelper.provide<IChatService>()!!.sendCustomMessage(user.id, "sig-${user.id}", object : IChatService.ChatLifecycleListener {
                override fun onEnter() { entered = true }
                override fun onExit() {}
            })
            check(TestApp.waitUntil { entered }) { "IM login failed" }
        }
        return user
    }
}
