package cn.lansarex.commlib.provider

import android.app.Activity
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 引导拨打服务
 */
interface IGuideCallService : IProvider {

    /**
     * 是否为引导拨打页面
     */
    fun isGuideCallActivity(activity: Activity): Boolean

    /**
     * 页面上是否有弹窗正在显示
     */
    fun isDialogShowing(activity: Activity): Boolean
}
