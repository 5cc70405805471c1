/*
 * A view stub that, after its first global layout, requests jump configurations for the current
 * fromChat value and binds them to a lazily created holder. A thrown request failure becomes a 400
 * error response carrying a readable message, so one success check decides whether anything is
 * bound. The holder's click callback sends every link to the gate service: webDialog links are
 * first resolved into a web URL using the stored jump params and target-user query parameters, and
 * other links go straight to showJumpDialog. fromChat is read when the request starts, but title,
 * subtitle, channel, source and showDialog are read only when a link is clicked.
 */
package cn.lansarex.commlib.feature.jump

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import cn.lansarex.commlib.arouter.ICommGateService
import cn.lansarex.commlib.model.JumpConfigBean
import cn.lansarex.commlib.retrofit.CheeseRepository as CommRepository
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.quavivex.base.net.AuthManager
import com.quavivex.base.ui.stub.AutoInflateViewStub
import java.io.IOException
import java.net.SocketTimeoutException
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response

/**
 * 跳转配置占位; 首次布局后加载配置并懒创建 [JumpConfigViewHolder].
 */
class JumpConfigViewStub constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int
) : AutoInflateViewStub(context, attrs, defStyleAttr) {

    private var title: String? = null
    private var subtitle: String? = null
    private var channel: String? = null
    /**
     * Holds 0 when setJumpParams receives a null source.
     */
    private var source: Int = 0
    private var showDialog: Boolean = false

    /** 配置接口 fromChat 分流参数 (默认 2 = 房间导流位). */
    private var fromChat: Int = 2

    /** 聊天中的对方用户; 设置后点击的链接带上对方信息 (同 CheeseLink 卡片链接的参数). */
    private var targetUser: Map<String, String>? = null

    /**
     * Stays null until the first successful response, then is reused for every later bind.
     */
    var jumpConfigViewHolder: JumpConfigViewHolder? = null

    fun setFromChat(value: Int) {
        fromChat = value
    }

    /**
     * A linked map keeps the query parameters in insertion order. A null nickname or avatar
     * becomes an empty string, and gender 1 with realChecked true is stored as "1" and "true".
     */
    fun setTargetUser(userId: String, nickName: String?, avatar: String?, gender: Int, realChecked: Boolean) {
        targetUser = linkedMapOf(
            "userId" to userId,
            "nickname" to (nickName ?: ""),
            "avatar" to (avatar ?: ""),
            "gender" to gender.toString(),
            "realChecked" to realChecked.toString()
        )
    }

    private fun withTargetUser(link: String): String {
        val user = targetUser ?: return link
        val builder = Uri.parse(link).buildUpon()
        user.forEach { (key, value) -> builder.appendQueryParameter(key, value) }
        return builder.build().toString()
    }

    fun setJumpParams(
        title: String?,
        subtitle: String?,
        channel: String?,
        source: Int?,
        showDialog: Boolean
    ) {
        this.title = title
        this.subtitle = subtitle
        this.channel = channel
        this.source = source ?: 0
        this.showDialog = showDialog
    }

    /**
     * Returns null until a successful response has created the holder.
     */
    fun getView(): View? = jumpConfigViewHolder?.getRootView()

    override fun onGlobalFirstLayout() {
        scope.launch {
            val response = try {
                // A 401 that arrives as a response rather than an exception still notifies
                // AuthManager. The response is then not successful, so nothing is bound.
                CommRepository.fetchJumpConfigs(fromChat).also {
                    if (it.code() == 401) AuthManager.onUnauthorized()
                }
            } catch (throwable: Exception) {
                throwable.printStackTrace()
                // SocketTimeoutException is matched before IOException because it is a subclass
                // and would otherwise get the general network message.
                val str = when (throwable) {
                    is HttpException -> if (throwable.code() == 401) "登录超时，请重新授权登录"
                    else "${throwable.code()} ${throwable.message()}"
                    is SocketTimeoutException -> "请求超时，请检查网络连接"
                    is IOException -> "请求失败，请检查网络连接"
                    is JsonIOException, is JsonParseException, is JsonSyntaxException ->
                        "请求数据异常，请稍后再试"
                    else -> "网络异常"
                }
                val error = ResponseBody.create(
                    MediaType.parse("application/json; charset=utf-8"), str
                )
                // Code 400 makes the response unsuccessful, so the binding step below is skipped
                // and the message body is not read here.
                Response.error<List<List<JumpConfigBean>>>(400, error)
            }

            // The type check also rejects a successful response with a null body.
            if (response.isSuccessful && response.body() is List<*>) {
                @Suppress("UNCHECKED_CAST")
                val jumpConfigBeanList = response.body() as List<List<JumpConfigBean>>
                // The holder is built only once, so repeated layouts or responses rebind the same
                // holder.
                if (jumpConfigViewHolder == null) {
                    jumpConfigViewHolder = JumpConfigViewHolder(
                        this@JumpConfigViewStub,
                        { jumpLink ->
                            when {
                                // webDialog 链接先由网关解析出目标地址
                                jumpLink?.startsWith("cheese://webDialog") == true -> {
                                    // Yields null when no gate service is registered, and an empty
                                    // or null URL shows no dialog.
                                    val webUrl = ARouter.getInstance().navigation(ICommGateService::class.java)
                                        ?.resolveJumpLink(
                                            withTargetUser(jumpLink),
                                            title, subtitle, channel, source, showDialog
                                        )
                                    if (!webUrl.isNullOrEmpty()) {
                                        scope.launch {
                                            ARouter.getInstance().navigation(ICommGateService::class.java)?.showJumpDialog(
                                                webUrl,
                                                when (fromChat) {
                                                    // 4 maps to the chat label, 2 to the room label, and
                                                    // any other value, such as 0 or 3, to the home
                                                    // label.
                                                    4 -> "聊天导流位"
                                                    2 -> "房间导流位"
                                                    else -> "首页导流位"
                                                }
                                            )
                                        }
                                    }
                                }
                                // 其他链接直接交给网关处理
                                else -> {
                                    // Every link that is not a webDialog link, including a null
                                    // one, is passed as-is without target-user parameters.
                                    scope.launch {
                                        ARouter.getInstance().navigation(ICommGateService::class.java)?.showJumpDialog(
                                            jumpLink,
                                            when (fromChat) {
                                                4 -> "聊天导流位"
                                                2 -> "房间导流位"
                                                else -> "首页导流位"
                                            }
                                        )
                                    }
                                }
                            }
                        },
                        fromChat
                    )
                }
                // Replaces the holder's groups with the outer list, where each inner list is one
                // group.
                jumpConfigViewHolder?.bindJumpGroups(jumpConfigBeanList)
            }
        }
    }

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    companion object
}
