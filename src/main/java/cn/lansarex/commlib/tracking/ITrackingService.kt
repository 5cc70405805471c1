package cn.lansarex.commlib.tracking

import android.app.Activity
import android.app.Application
import cn.lansarex.commlib.user.UserInfoModel
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 数据埋点接口
 */
interface ITrackingService : EventTracker, IProvider {

    /**
     * 配置
     */
    fun configure(isProduction: Boolean, debugMode: Boolean)

    /**
     * 获取用户ID
     */
    fun getUserId(): String?

    /**
     * 设置用户信息
     */
    fun setUser(user: UserInfoModel)

    /**
     * 登录
     */
    fun login(user: UserInfoModel)

    /**
     * 设置渠道
     */
    fun setChannel(channel: String)

    /**
     * 设置是否可用
     */
    fun setEnabled(enabled: Boolean)

    /**
     * 刷新数据
     */
    fun flush()

    /**
     * 跟踪Activity启动
     */
    fun trackActivity(application: Application, activity: Activity?)

    /**
     * 清空数据
     */
    fun release()

    /**
     * 跟踪登录
     */
    fun trackLogin(success: Boolean?, type: String?, channel: String?)
}
