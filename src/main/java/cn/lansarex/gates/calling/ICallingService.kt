/*
 * Call-feature ARouter provider for sending a call invite, starting video or audio calls, ending a
 * call, and supplying the main-tab navigator and per-type call fragments. The start methods
 * suspend and return an ApiResult2, so callers await them inside a coroutine.
 */
package cn.lansarex.gates.calling

import androidx.fragment.app.FragmentActivity

import cn.lansarex.gates.main.IMainService

import com.alibaba.android.arouter.facade.template.IProvider
import com.quavivex.base.data.ApiResult2
import com.quavivex.base.mvvm.BaseMvvmFragment

interface ICallingService : IProvider {
    fun sendCallInvite(roomId: String, nickname: String?)
    suspend fun startVideoCall(activity: FragmentActivity, userId: String, type: Int?, nickname: String?, coverIcon: String?, gender: Int?): ApiResult2
    /**
     * gender and source default to null, so callers may omit them; unlike startVideoCall, both
     * userId and the result are nullable.
     */
    suspend fun callVideo(activity: FragmentActivity, userId: String?, type: Int?, nickname: String?, coverIcon: String?, gender: Int? = null, source: Int? = null): ApiResult2?
    suspend fun callAudio(activity: FragmentActivity, targetUserId: String?, targetGender: Int?, targetNickname: String?, targetAvatar: String?, source: Int?): ApiResult2?
    fun endCall()
    fun getMainTab(): IMainService.MainNavigator
    /**
     * The result is nullable, so callers must handle a type that yields no fragment.
     */
    fun createCallFragment(type: Int): BaseMvvmFragment<*, *>?
}
