/*
 * Shows a paged grid of preset red-envelope amounts plus a trailing custom entry, keeps the user's
 * coin balance on screen, and sends the chosen envelope to the chat passed in the arguments.
 * onCreateView sizes the panel and finds its views, then initData loads the envelope list, and a
 * non-empty result goes to showEnvelopes, which builds the grid, pager dots and click handlers.
 * The balance is fetched on resume and when the fragment is unhidden, and is written into
 * AppMemory.cacheUpdates. Both the balance label and the affordability checks before
 * sendRedEnvelope read that value. Every request runs on the fragment's MainScope, which onDestroy
 * cancels.
 */
package cn.lansarex.chat.im.message.redpackage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.lansarex.chat.R
import cn.lansarex.commlib.manager.AppMemory
import cn.lansarex.commlib.manager.LocalSettingsStore
import cn.lansarex.commlib.model.ChatInfo
import cn.lansarex.commlib.model.RedEnvelopeBean
import cn.lansarex.commlib.model.RedEnvelopeItemBean
import cn.lansarex.commlib.model.SendRedEnvelopeBean
import cn.lansarex.commlib.model.chatRoom.CheeseCoinModel
import cn.lansarex.commlib.retrofit.CheeseRepository as ApiRepository
import cn.lansarex.commlib.tracking.EventParams
import cn.lansarex.commlib.tracking.Tracker
import cn.lansarex.commlib.utils.ToastUtils
import cn.lansarex.commlib.widgets.PagerGridLayoutManager
import cn.lansarex.commlib.widgets.VerticalAlphaPagerPointer
import cn.lansarex.commlib.widgets.VerticalGridSnapHelper
import cn.lansarex.gates.GateRouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.util.ClickThrottle
import com.quavivex.base.ext.dpToPx
import com.quavivex.base.ext.formatDecimal
import com.quavivex.base.ext.parseDoubleOrZero
import com.quavivex.base.net.AuthManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.CoroutineContext
import kotlin.math.ceil
import kotlin.math.max
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response

class RedPackageFragment : Fragment(), CoroutineScope {
    /**
     * Lower bound in pixels, so the panel is never shorter than 300dp even when the stored
     * keyboard height is smaller or zero.
     */
    private val minHeight = dpToPx(300)
    /**
     * Holds the last envelope list that loaded successfully; only initData sets it.
     */
    var redEnvelope: RedEnvelopeBean? = null
    private var pointer: VerticalAlphaPagerPointer? = null
    private var recyclerView: RecyclerView? = null
    private var redText: TextView? = null
    private var giveAwayView: TextView? = null
    private var goldShowView: TextView? = null
    private var rechargeView: TextView? = null

    /**
     * Index into the displayed list of the highlighted preset. It starts at 0, so the first preset
     * is preselected when showEnvelopes runs.
     */
    private var selectedIndex = 0
    private var chatInfo: ChatInfo? = null
    var listener: SendSuccessListener? = null
    private val scope = MainScope()
    /**
     * Delegating to scope makes the bare launch calls below run on the main scope, so onDestroy
     * can cancel them all together.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Passed unchanged to both fetchRedEnvelope and sendAmountRedEnvelope, so the list and the
     * send use the same value.
     */
    private val type = "4"

    interface SendSuccessListener {
        fun onSendSuccess()
    }

    fun setOnRedPackageClickListener(listener: SendSuccessListener?) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_red_package, container, false)
        val params = view.layoutParams
        // Takes the larger of the two values; for example, a stored keyboard height below 300dp
        // gives exactly 300dp.
        params.height = max(minHeight, LocalSettingsStore.getKeyboardHeight())
        view.layoutParams = params
        pointer = view.findViewById(R.id.vPointer)
        recyclerView = view.findViewById(R.id.chatRecyclerView)
        redText = view.findViewById(R.id.tvRedText)
        giveAwayView = view.findViewById(R.id.tvGiveAway)
        goldShowView = view.findViewById(R.id.tvRedGoldShow)
        rechargeView = view.findViewById(R.id.tvRecharge)

        pointer?.setDotDrawables(R.drawable.floor_chat_red_package_circle)
        // The views are looked up first, so the coroutine started here and the observer below have
        // targets to write to.
        initData()
        bindListeners()
        return view
    }

    private fun bindListeners() {
        rechargeView?.setOnClickListener { recharge() }
        // Observing with viewLifecycleOwner ties the observer to the view's lifetime. Every write
        // to cacheUpdates, including refreshCoinBalance's, updates the label.
        AppMemory.cacheUpdates.observe(viewLifecycleOwner) { value: String? ->
            goldShowView?.text = value
        }
    }

    override fun onResume() {
        super.onResume()
        refreshCoinBalance()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            refreshCoinBalance()
        }
    }

    /**
     * A 401 calls onTokenExpired but still returns the response, and exceptions become a synthetic
     * 400 response. Only a successful CheeseCoinModel body writes the formatted balance; every
     * failure is silent here.
     */
    private fun refreshCoinBalance() {
        launch {
            val coin = try {
                val response = ApiRepository.fetchCheeseCoins()
                if (response.code() == 401) {
                    AuthManager.onTokenExpired()
                }
                response
            } catch (e: Exception) {
                // 请求异常时转换为 400 错误响应
                e.printStackTrace()
                val errorMsg = when (e) {
                    is HttpException -> if (e.code() == 401) "登录超时，请重新授权登录" else "${e.code()} ${e.message()}"
                    is SocketTimeoutException -> "请求超时，请检查网络连接"
                    is IOException -> "请求失败，请检查网络连接"
                    is JsonIOException, is JsonParseException, is JsonSyntaxException -> "请求数据异常，请稍后再试"
                    else -> "网络异常"
                }
                Response.error(400, ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), errorMsg))
            }
            if (coin.isSuccessful && coin.body() is CheeseCoinModel) {
                val bean = coin.body() as CheeseCoinModel
                AppMemory.cacheUpdates.value = formatDecimal(bean.availableBalance)
            }
        }
    }

    private fun initData() {
        // Uses the same key that newInstance writes. The safe cast yields null if the key is
        // missing or holds another type, and sendRedEnvelope then sends an empty chat id.
        chatInfo = arguments?.getSerializable("chatInfo") as? ChatInfo
        launch {
            // 请求红包数据
            val envelope = try {
                val response = ApiRepository.fetchRedEnvelope(type)
                if (response.code() == 401) {
                    AuthManager.onTokenExpired()
                }
                response
            } catch (e: Exception) {
                // 请求异常时转换为 400 错误响应
                e.printStackTrace()
                val errorMsg = when (e) {
                    is HttpException -> if (e.code() == 401) "登录超时，请重新授权登录" else "${e.code()} ${e.message()}"
                    is SocketTimeoutException -> "请求超时，请检查网络连接"
                    is IOException -> "请求失败，请检查网络连接"
                    is JsonIOException, is JsonParseException, is JsonSyntaxException -> "请求数据异常，请稍后再试"
                    else -> "网络异常"
                }
                Response.error(400, ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), errorMsg))
            }
            // An empty list never reaches showEnvelopes, which indexes the list and needs at least
            // one item.
            if (envelope.isSuccessful && envelope.body() is RedEnvelopeBean) {
                val bean = envelope.body() as RedEnvelopeBean
                redEnvelope = bean
                if (bean.data.isNotEmpty()) {
                    showEnvelopes(bean.data)
                }
            }
            // 服务端返回的错误信息
            var error: Pair<Int, String?>? = null
            // A 200 response whose body is not a RedEnvelopeBean has no error body, so it falls to
            // the generic message. A body such as {"code":1001,"msg":"x"} gives Pair(1001, "x"),
            // while malformed JSON or plain text, including the synthetic 400 text, is shown
            // as-is.
            if (!envelope.isSuccessful || envelope.body() !is RedEnvelopeBean) {
                val errorBody = envelope.errorBody()?.string()
                if (errorBody.isNullOrEmpty()) {
                    error = Pair(envelope.code(), "网络错误")
                } else if (errorBody.startsWith("{")) {
                    try {
                        val obj = JSONObject(errorBody)
                        error = Pair(obj.optInt("code"), obj.optString("msg"))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        error = Pair(envelope.code(), errorBody)
                    }
                } else {
                    error = Pair(envelope.code(), errorBody)
                }
            }
            if (error != null) {
                val code = error.first
                val msg = error.second
                // Only the message reaches the user; the code is not shown.
                ToastUtils.showErrorToast(msg)
            }
        }
    }

    /**
     * The copy gets one extra custom entry that reuses the first item's currencyUrl and iconUrl
     * and has a null amount, so the last position is always the custom entry.
     */
    fun showEnvelopes(listData: List<RedEnvelopeItemBean>) {
        val list = ArrayList<RedEnvelopeItemBean>()
        list.addAll(listData)
        if (list.size > 0) { // 添加自定义红包
            list.add(RedEnvelopeItemBean(null, list[0].currencyUrl, null, list[0].iconUrl, null, "自定义红包", false))
            // addAll copies references, so list and listData share the same item objects. That is
            // why the click handler below can change selection through listData and the adapter
            // still sees it.
            list[selectedIndex].selected = true
        }
        redText?.text = list[selectedIndex].description

        val adapter = RedPacketAdapter()
        // The dot count assumes eight items per page. For example, 7 presets plus the custom entry
        // make 8 items and hide the pointer, while 9 plus one make 10 and give ceil(10/8) = 2
        // dots.
        if (list.size <= 8) {
            pointer?.visibility = View.GONE
        } else {
            val dotCount = ceil(list.size / 8.0).toInt()
            pointer?.createDots(dotCount)
            pointer?.visibility = View.VISIBLE
        }

        val layoutManager = PagerGridLayoutManager(4, 2)
        recyclerView?.layoutManager = layoutManager
        val snapHelper = VerticalGridSnapHelper()
        snapHelper.attachToRecyclerView(recyclerView)
        snapHelper.setOnPageChangeListener(object : VerticalGridSnapHelper.PageChangeListener {
            override fun onPageScrolled(position: Int, fraction: Float) {
                // Cross-fades from the current page's dot to the next page's dot in proportion to
                // the scroll fraction.
                pointer?.updateDotAlphas(position, position + 1, fraction)
            }

            override fun onPageSettled(position: Int) {}
        })
        recyclerView?.adapter = adapter
        adapter.addData(list)
        // The last position opens the custom dialog instead of changing the selection. Its onSend
        // parses the cached balance, which becomes 0 when it can't be parsed, and sends only if
        // the entered amount fits.
        adapter.setOnItemClickListener { adapter1: BaseQuickAdapter<*, *>, _: View, position: Int ->
            if (position + 1 == list.size) {
                // 自定义金额
                val dialog = CustomRedEnvelopeDialog(requireActivity(), AppMemory.cacheUpdates.value ?: "", object : CustomRedEnvelopeDialog.SendListener {
                    override fun onSend(amount: String, message: String) {
                        val money = parseDoubleOrZero(AppMemory.cacheUpdates.value)
                        if (money < amount.toDouble()) {
                            ToastUtils.showToast(AppContextHolder.getContext().getString(R.string.money_lack_tip))
                        } else {
                            sendRedEnvelope(amount, message)
                        }
                    }
                })
                dialog.showInFragment(this@RedPackageFragment)
                return@setOnItemClickListener
            }
            // Reselecting the same item does nothing. Otherwise the old item is cleared and the
            // new one marked before both are refreshed with payload 2, and selectedIndex is
            // updated only afterwards because the first notify still needs the old index.
            if (position == selectedIndex) return@setOnItemClickListener
            listData[selectedIndex].selected = false
            listData[position].selected = true
            adapter1.notifyItemChanged(selectedIndex, 2)
            adapter1.notifyItemChanged(position, 2)
            selectedIndex = position
            redText?.text = listData[position].description
        }
        // The send runs only when ClickThrottle.canClick(500L) returns true.
        giveAwayView?.setOnClickListener { if (ClickThrottle.canClick(500L)) {
            val money = parseDoubleOrZero(AppMemory.cacheUpdates.value)
            // The custom entry never becomes selectedIndex, because its click returns early, so
            // the amount here always belongs to a preset.
            if (money < list[selectedIndex].amount!!.toDouble()) {
                ToastUtils.showToast(AppContextHolder.getContext().getString(R.string.money_lack_tip))
            } else {
                sendRedEnvelope(listData[selectedIndex].amount, listData[selectedIndex].description)
            }
        } }
    }

    /**
     * Uses the same request and error-mapping pattern as initData. A null amount or message is
     * sent as an empty string.
     */
    fun sendRedEnvelope(amount: String?, message: String?) {
        launch {
            val response = try {
                val result = ApiRepository.sendAmountRedEnvelope(
                    amount ?: "", message ?: "", chatInfo?.id ?: "", type,
                )
                if (result.code() == 401) {
                    AuthManager.onTokenExpired()
                }
                result
            } catch (e: Exception) {
                // 请求异常时转换为 400 错误响应
                e.printStackTrace()
                val errorMsg = when (e) {
                    is HttpException -> if (e.code() == 401) "登录超时，请重新授权登录" else "${e.code()} ${e.message()}"
                    is SocketTimeoutException -> "请求超时，请检查网络连接"
                    is IOException -> "请求失败，请检查网络连接"
                    is JsonIOException, is JsonParseException, is JsonSyntaxException -> "请求数据异常，请稍后再试"
                    else -> "网络异常"
                }
                Response.error(400, ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), errorMsg))
            }
            if (response.isSuccessful && response.body() is SendRedEnvelopeBean) {
                val bean = response.body() as SendRedEnvelopeBean
                // The listener is called only for a successful SendRedEnvelopeBean body; failures
                // go to the toast below instead.
                if (listener != null) listener!!.onSendSuccess()
            }
            // 服务端返回的错误信息
            var error: Pair<Int, String?>? = null
            if (!response.isSuccessful || response.body() !is SendRedEnvelopeBean) {
                val errorBody = response.errorBody()?.string()
                if (errorBody.isNullOrEmpty()) {
                    error = Pair(response.code(), "网络错误")
                } else if (errorBody.startsWith("{")) {
                    try {
                        val obj = JSONObject(errorBody)
                        error = Pair(obj.optInt("code"), obj.optString("msg"))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        error = Pair(response.code(), errorBody)
                    }
                } else {
                    error = Pair(response.code(), errorBody)
                }
            }
            if (error != null) {
                val code = error.first
                val msg = error.second
                ToastUtils.showErrorToast(msg)
            }
        }
    }

    fun recharge() {
        // Both tracking events are logged before navigation is launched.
        Tracker.eventWithParams("J8H9tnlSNqUz1S0T", EventParams().put("Rechargeentry", "私聊红包"))
        Tracker.event("0PzMnvSrxkXo2jjI")
        // Navigation runs inside the scope, so it is skipped once onDestroy has cancelled it.
        launch {
            GateRouter.navigate("cheese://recharge", "发红包点击充值")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops in-flight requests, so none of them writes to views or the
        // listener after destruction.
        scope.cancel()
    }

    companion object {
        /**
         * Stores info under the key that initData reads; a null info is allowed and leaves
         * chatInfo null.
         */
        fun newInstance(info: ChatInfo?): RedPackageFragment {
            val fragment = RedPackageFragment()
            val args = Bundle()
            args.putSerializable("chatInfo", info)
            fragment.arguments = args
            return fragment
        }
    }
}
