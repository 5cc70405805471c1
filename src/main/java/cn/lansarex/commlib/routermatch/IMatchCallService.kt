package cn.lansarex.commlib.routermatch

import android.app.Activity
import android.content.Context
import cn.lansarex.commlib.model.callMatch.BackMoneyDialogModel
import cn.lansarex.commlib.model.callMatch.MatchSuccessModel
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 速配服务
 */
interface IMatchCallService : IProvider {

    /**
     * 是否已有悬浮层的速配
     */
    fun isFloatingMatchRunning(): Boolean

    /**
     * 加入速配
     */
    suspend fun joinMatchCall(activity: Activity, callType: Int, matchId: Int?): Boolean

    /**
     * 匹配成功
     */
    fun onMatchSuccess(activity: Activity, model: MatchSuccessModel)

    /**
     * 返还金币弹窗
     */
    fun showBackMoneyDialog(activity: Activity, model: BackMoneyDialogModel)

    /**
     * 免费速配说明弹窗
     */
    fun showMatchFreeInfoDialog(activity: Activity, title: String?, devName: String?)

    /**
     * 当前速配 id
     */
    fun currentMatchId(): Int?

    /**
     * 是否正在速配
     */
    fun isMatching(): Boolean

    /**
     * 当前速配到的用户 id
     */
    fun currentMatchUserId(): String?

    /**
     * 停止速配
     */
    suspend fun stopMatching(isFinishActivity: Boolean): Boolean

    /**
     * 发送收益消息
     */
    fun sendEarningsMessage(toUserId: String, isEarnings: Boolean, element: Activity?)

    /**
     * 打开速配页
     */
    fun startMatchCall(activity: Context)

    /**
     * 通话结束后回到速配
     */
    fun startMatchCall(targetId: String, isSilent: Boolean, activity: Activity)

    /**
     * 开始速配
     */
    fun startMatch(context: Context)

    /**
     * 按类型开始速配，成功返回 true
     */
    suspend fun startMatch(activity: Activity, matchType: Int, source: Int?): Boolean

    /**
     * 速配通话中的对方用户 id
     */
    fun getMatchCallingUser(): String?

    /**
     * 是否在速配通话中
     */
    fun isInMatchCall(): Boolean

    /**
     * 是否正在速配呼叫
     */
    fun isMatchingCall(): Boolean

    /**
     * 结束速配呼叫
     */
    suspend fun endMatchCall(isFinishActivity: Boolean)
}
