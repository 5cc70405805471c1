package cn.lansarex.commlib.tracking

import com.alibaba.android.arouter.launcher.ARouter

/**
 * 跟踪服务定位者
 */
object TrackingServiceLocator {

    /**
     * 跟踪服务
     */
    private val service: ITrackingService? = ARouter.getInstance().navigation(ITrackingService::class.java)

    /**
     * 获取跟踪服务
     */
    @JvmStatic
    fun getService(): ITrackingService? = service
}
