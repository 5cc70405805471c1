/*
 * Implements IMainService by relaying tab dot changes and unread changes to a single listener held
 * in the companion object, and by sending tab switches to JsBridge. Because the listener is
 * static, every instance shares it and each setBottomTabUnreadChangeListener call replaces it.
 * Events sent before a listener is set, or after it is cleared with null, are dropped.
 */
package cn.lansarex.main.provider

import android.content.Context
import cn.lansarex.commlib.utils.JsBridge
import cn.lansarex.gates.main.IMainService

/**
 * 主页服务实现类
 */
class MainServiceImpl : IMainService {

    override fun init(context: Context?) {
        // 主页服务，不需要初始化
    }

    override fun navigateTo(tabName: String, isDot: Boolean) {
        tabListener?.onTabDotChanged(tabName, isDot)
    }

    override fun navigateTo(type: String) {
        tabListener?.onTypeUnreadChanged(type)
    }

    override fun switchTab(tab: String) {
        JsBridge.getInstance().sendToTopTabPage(tab, null)
    }

    companion object {
        private var tabListener: TabStateListener? = null

        /**
         * 设置底部导航栏状态监听器
         *
         * @param listener 回调方法
         */
        fun setBottomTabUnreadChangeListener(listener: TabStateListener?) {
            tabListener = listener
        }
    }
    interface TabStateListener{
        /**
         * 页面红点状态发生变化时的回调
         *
         * @param name 页面名称
         * @param isDot 红点状态
         */
        fun onTabDotChanged(name: String, isDot: Boolean)

        /**
         * 未读类型发生变化时的回调
         *
         * @param type 未读类型
         */
        fun onTypeUnreadChanged(type: String)
    }
}
