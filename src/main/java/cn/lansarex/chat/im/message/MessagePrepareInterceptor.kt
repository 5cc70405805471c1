/*
 * Before navigation to the message activity, this ARouter interceptor stores the chat id in the
 * route extras as the view-model key. It also calls prepare on a new MessageViewModel for that
 * chat. Every route continues, whether or not it matched.
 */
package cn.lansarex.chat.im.message

import android.content.Context
import cn.lansarex.commlib.model.ChatInfo
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.quavivex.base.mvvm.putViewModelKey

/**
 * ARouter拦截器
 */

class MessagePrepareInterceptor : IInterceptor {
    override fun process(postcard: Postcard?, callback: InterceptorCallback?) {
        if ("/module_chat/messageActivity" == postcard?.path) {
            // If the extra is missing or is not a ChatInfo, preparation is skipped but navigation
            // still continues.
            val info = postcard.extras.getSerializable("chatInfo") as? ChatInfo
            if (info != null) {
                // A null chat id becomes an empty key.
                postcard.extras.putViewModelKey(info.id ?: "")
                val model = MessageViewModel()
                model.prepare(info.id ?: "")
            }
            callback?.onContinue(postcard)
        } else {
            callback?.onContinue(postcard)
        }
    }

    override fun init(context: Context?) {

    }
}
