/*
 * Hosts the one-to-one chat screen by placing a single MessageFragment in its container. It
 * registers itself in ActivityStack while alive and lets the fragment intercept back presses.
 */
package cn.lansarex.chat.im.message

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import cn.lansarex.chat.R
import cn.lansarex.commlib.model.ChatInfo
import com.alibaba.android.arouter.launcher.ARouter
import com.quavivex.base.activity.ActivityStack

/**
 * 私聊页（路由 /module_chat/messageActivity），承载 MessageFragment
 *
 * 页面参数原样交给 MessageFragment：chatInfo，以及 MessagePrepareInterceptor 放入的 ViewModel key。
 */
class MessageActivity : AppCompatActivity() {

    companion object {
        const val PATH = "/module_chat/messageActivity"

        /**
         * 经路由打开，以便拦截器提前准备好 ViewModel
         */
        fun start(context: Context, chatInfo: ChatInfo) {
            ARouter.getInstance().build(PATH).withSerializable("chatInfo", chatInfo).navigation(context)
        }
    }

    private var messageFragment: MessageFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityStack.getInstance().addActivity(this) // 如其他页面入栈，浮窗和新消息提醒据此判断当前页面
        setContentView(R.layout.chat_message_activity)
        // After recreation the fragment manager restores the old fragment, so it is reused instead
        // of stacking a second one on top.
        val existing = supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? MessageFragment
        if (existing != null) {
            messageFragment = existing
        } else {
            val fragment = MessageFragment()
            // The intent extras become the fragment arguments unchanged. commitNow attaches the
            // fragment synchronously, so messageFragment is usable at once.
            fragment.arguments = intent.extras
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, fragment)
                .commitNow()
            messageFragment = fragment
        }
    }

    override fun finish() {
        super.finish()
        ActivityStack.getInstance().removeActivity(this)
    }

    override fun onDestroy() {
        ActivityStack.getInstance().removeActivity(this)
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // 输入面板展开时只收起面板
        if (messageFragment?.handleBack() != false) {
            super.onBackPressed()
        }
    }
}
