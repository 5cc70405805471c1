/*
 * Mic-join callback whose onJoinSuccess does nothing after a join.
 */
package cn.lansarex.chatroommodule.viewModels

internal class NoOpListener : BaseChatRoomVM.OnMicJoinCallback {
    override fun onJoinSuccess() {
    }
}
