/*
 * Backs the chat price settings screen: it loads three price lists from the server (type 1 for
 * text messages, 2 for voice calls, 3 for video calls), turns each list into picker labels, and
 * sends the user's pick or a switch change back through updateStatusTypeCoins. initView must run
 * first, because it wires the two switches and starts the three fetches. The pickers stay closed
 * until a fetch has filled their label list. Every request is a coroutine on this class's
 * MainScope, so results reach fields and views on the main thread, and onDestroy cancels them all.
 * The price lists, label lists and selected indexes are shared between fetchChargePrice, the
 * picker callbacks and setChargePrice.
 */
package cn.lansarex.minemodule.viewModels

import android.app.Activity
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.databinding.ObservableField
import cn.lansarex.baseproject.base.viewModels.BaseViewModel
import cn.lansarex.commlib.model.mineModel.MineChargePriceModel
import cn.lansarex.commlib.retrofit.CheeseRepository
import cn.lansarex.commlib.tracking.EventParams
import cn.lansarex.commlib.tracking.Tracker
import cn.lansarex.commlib.utils.ToastUtils
import cn.lansarex.commlib.utils.showPickerWithCallback
import cn.lansarex.minemodule.R
import cn.lansarex.minemodule.databinding.ActivityChatPriceSettingBinding
import cn.lansarex.minemodule.dialog.CloseAVCallDialog
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.log.AppLogger
import com.quavivex.base.ext.toCopyOnWriteArrayList
import com.quavivex.base.net.handleUnauthorized
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response

/**
 * Implements CoroutineScope by handing out the context of its own MainScope, so each bare launch
 * below starts on the main dispatcher and stops when onDestroy calls cancel().
 */
class ChatRoomPriceVM : BaseViewModel<ActivityChatPriceSettingBinding>(), CoroutineScope {

    /**
     * A getter rather than a stored value, so it reads coroutineScope on each access even though
     * that field is declared further down.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext

    /**
     * Text-message options, replaced only when a type-1 fetch returns a non-empty list. Picker
     * positions index into this list, lined up with textPriceLabels because both come from the
     * same response.
     */
    var chatPrices: MutableList<MineChargePriceModel.PriceModel>? = null
    private var voiceCallPrices: MutableList<MineChargePriceModel.PriceModel>? = null
    private var videoCallPrices: MutableList<MineChargePriceModel.PriceModel>? = null
    /**
     * Rebuilt as a new copy-on-write list on every successful type-1 fetch, one label per entry of
     * the response's prices.
     */
    var textPriceLabels: MutableList<String>? = null
    /**
     * Created on the first type-2 fetch and then only appended to; the picker opens on the entry
     * at voiceCallIndex.
     */
    private var voiceCallLabels: MutableList<String>? = null
    private var videoCallLabels: MutableList<String>? = null
    /**
     * Position of the active voice price. It is set from the server's selected flag on load and
     * after a successful update, and it picks the coins resent when the voice switch is toggled.
     */
    private var voiceCallIndex = 0
    private var videoCallIndex = 0
    /**
     * Changing this ObservableField notifies its observers. It is set from the first selected
     * entry on load and when a text price is picked.
     */
    val selectedPrice = ObservableField<MineChargePriceModel.PriceModel>()

    /**
     * MainScope uses a SupervisorJob, so one failing request does not cancel the other launches.
     */
    private val coroutineScope = MainScope()


    override fun initView() {
        super.initView()
        // The listeners are set before the fetches start, so when fetchChargePrice changes
        // isChecked from the server status, these handlers run as well.
        viewBinding.switchTopic.setOnCheckedChangeListener { buttonView, isChecked ->
            onVoiceSwitchChanged(buttonView, isChecked)
        }
        viewBinding.switchFive.setOnCheckedChangeListener { buttonView, isChecked ->
            onVideoSwitchChanged(buttonView, isChecked)
        }
        // The three fetches run at the same time and may finish in any order. Each one writes only
        // the fields for its own type.
        fetchChargePrice(1)
        fetchChargePrice(2)
        fetchChargePrice(3)
    }

    /**
     * Turning voice off asks for confirmation first. The first dialog callback re-checks the
     * switch, which runs this method again with isChecked true and resends status 1. The second
     * callback sends status 0 and hides the price row. Turning voice on sends status 1 right away.
     */
    private fun onVoiceSwitchChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Sends a tracking event picked by the new switch state.
        Tracker.event(if (isChecked) "o8h877I8tqt3ACrR" else "6z6KBAj8SBwA6B1w")
        if (!isChecked) {
            // 弹出提示框
            CloseAVCallDialog(false, {
                Tracker.event("UbS66Papv8k0bUrt")
                viewBinding.switchTopic.isChecked = true
            }, {
                Tracker.event("hS5bw7eGDYmESQCV") // 效果埋点
                // 先设置0值
                voiceCallPrices?.let {
                    setChargePrice(
                        0, 2, voiceCallIndex,
                        it[voiceCallIndex], viewBinding.tvTwo
                    )
                }
                // The row is hidden at once, without waiting for the request's result.
                viewBinding.tvtTree.visibility = View.GONE
                viewBinding.tvTwo.visibility = View.GONE
            }).show((context as Activity))
        } else {
            // Resends the current voice price with status 1, and skips the request if the list has
            // not loaded yet.
            voiceCallPrices?.let {
                setChargePrice(
                    1,
                    2,
                    voiceCallIndex,
                    it[voiceCallIndex],
                    viewBinding.tvTwo
                )
            }
            viewBinding.tvtTree.visibility = View.VISIBLE
            viewBinding.tvTwo.visibility = View.VISIBLE
        }
    }

    /**
     * Same flow as the voice switch, but it passes true to the dialog, uses type 3, videoCallIndex
     * and tvOne, and hides or shows tvSix and tvOne.
     */
    private fun onVideoSwitchChanged(buttonView: CompoundButton, isChecked: Boolean) {
        Tracker.event(if (isChecked) "Tpx0Ka6cnOp60tg1" else "DKpNqgWJsAkh3fq3")
        if (!isChecked) {
            // 弹出提示框
            CloseAVCallDialog(true,  {
                Tracker.event("qcWabmCI9X8jgthX")
                viewBinding.switchFive.isChecked = true
            }, {
                Tracker.event("ZWqfYMKwLue7DIcB") // 效果埋点
                videoCallPrices?.let {
                    setChargePrice(
                        0,
                        3,
                        videoCallIndex,
                        it[videoCallIndex],
                        viewBinding.tvOne
                    )
                }
                viewBinding.tvSix.visibility = View.GONE
                viewBinding.tvOne.visibility = View.GONE
            }).show(
                (context as Activity)
            )
        } else {
            videoCallPrices?.let {
                setChargePrice(
                    1,
                    3,
                    videoCallIndex,
                    it[videoCallIndex],
                    viewBinding.tvOne
                )
            }
            viewBinding.tvSix.visibility = View.VISIBLE
            viewBinding.tvOne.visibility = View.VISIBLE
        }
    }


    /**
     * Posts status (1 on, 0 off), type (2 voice, 3 video) and the model's coins. Only on success
     * does it store index into the matching call index and write showText into textView. A thrown
     * exception is turned into a made-up 400 response whose body is the message, so HTTP errors
     * and exceptions share one failure branch.
     */
    private fun setChargePrice(
        status: Int, type: Int, index: Int, priceModel: MineChargePriceModel.PriceModel,
        textView: TextView
    ) {
        launch {
            val response =
                try {
                    CheeseRepository.instance.updateStatusTypeCoins(
                        status,
                        type,
                        priceModel.coins
                    )
                        .also {
                            // A 401 that comes back as a response, not an exception, goes to
                            // handleUnauthorized and then still runs the failure branch below.
                            if (it.code() == 401) {
                                handleUnauthorized() // 统一处理 401
                            }
                        }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // SocketTimeoutException is a subclass of IOException, so it has to be tested
                    // first. Otherwise a timeout would get the general network-failure text.
                    val errMsg = when (e) {
                        is HttpException -> if (e.code() == 401) "登录超时，请重新授权登录" else "${e.code()} ${e.message()}"
                        is SocketTimeoutException -> "请求超时，请检查网络连接"
                        is IOException -> "请求失败，请检查网络连接"
                        is JsonIOException, is JsonParseException, is JsonSyntaxException -> "请求数据异常，请稍后再试"
                        else -> "网络异常"
                    }
                    // Retrofit's Response.error accepts only codes of 400 and up. The body is
                    // plain text, so it does not start with "{" and is toasted as it is.
                    Response.error<Any>(
                        400,
                        ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), errMsg)
                    )
                }
            if (response.isSuccessful) {
                if (type == 2) {
                    // The index changes only after the server accepts, so a failed change leaves
                    // the picker on the last confirmed price.
                    voiceCallIndex = index
                } else {
                    videoCallIndex = index
                }
                // 修改UI
                textView.text = priceModel.showText
            } else {
                // string() reads up the error body, so it can be read only once.
                val errStr = response.errorBody()?.string()
                // Pairs a code with a message, and only the message is shown. Example: a body of
                // {"code":1001,"msg":"x"} gives (1001, "x") and the toast shows "x". If "msg" is
                // missing, optString gives an empty string.
                var その: Pair<Int, String> = when {
                    errStr.isNullOrEmpty() -> response.code() to "网络错误"
                    // Only text starting with "{" is parsed as JSON. If parsing fails, the raw
                    // text is shown with the HTTP code.
                    errStr.startsWith("{") -> {
                        try {
                            val json = JSONObject(errStr)
                            json.optInt("code") to json.optString("msg")
                        } catch (e: Exception) {
                            e.printStackTrace()
                            response.code() to errStr
                        }
                    }
                    else -> response.code() to errStr
                }
                ToastUtils.show(その.second)
            }
        }
    }


    /**
     * The picker opens at selectedPrice's position in chatPrices, found with indexOf and so with
     * PriceModel equality. It falls back to 0 when nothing is loaded (null) or no match is found
     * (-1).
     */
    fun showTextPricePicker(view: View) {
        var index = chatPrices?.indexOf(selectedPrice.get())
        if (index == null || index < 0) {
            index = 0
        }
        // No picker is shown until a type-1 fetch has built the labels.
        textPriceLabels?.let {
            val mContext = context
            showPickerWithCallback(
                it, mContext, index,
                mContext.resources.getColor(R.color.color_929292),
                mContext.resources.getColor(R.color.color_333333), ::onChatPriceSelected
            )
        }
    }

    /**
     * position indexes chatPrices. An enabled option becomes selectedPrice right away, before the
     * server answers, and is then posted. A disabled option shows a toast naming the missing level
     * or levels.
     */
    private fun onChatPriceSelected(position: Int, options2: Int, options3: Int, view: View?) {
        chatPrices?.let {
            val model = it[position]
            if (model.enable) {
                selectedPrice.set(model)
                postChatChargePrice(model.coins, position)
            } else {
                // The case where both levels are needed is tested first so it gets the combined
                // message. A disabled option with both levels at 0 shows no toast.
                if (model.charmLevel > 0 && model.richesLevel > 0) {
                    ToastUtils.show("您当前的魅力值,财富值不够，无法选择")
                } else if (model.charmLevel > 0) {
                    ToastUtils.show("您当前的魅力值不够，无法选择")
                } else if (model.richesLevel > 0) {
                    ToastUtils.show("您当前的财富值不够，无法选择")
                }
            }
        }
    }


    /**
     * Always sends status 1 with type 1. On success it reads the entry at position again with
     * getOrNull, so a list that was replaced by a shorter one meanwhile gives null and nothing is
     * set.
     */
    private fun postChatChargePrice(coins: Int, position: Int) {
        launch {
            val response = try {
                CheeseRepository.instance.updateStatusTypeCoins(1, 1, coins)
                    .also {
                        if (it.code() == 401) {
                            handleUnauthorized() // 统一处理 401
                        }
                    }
            } catch (e: Exception) {
                e.printStackTrace()
                val errMsg = when (e) {
                    is HttpException -> if (e.code() == 401) "登录超时，请重新授权登录" else "${e.code()} ${e.message()}"
                    is SocketTimeoutException -> "请求超时，请检查网络连接"
                    is IOException -> "请求失败，请检查网络连接"
                    is JsonIOException, is JsonParseException, is JsonSyntaxException -> "请求数据异常，请稍后再试"
                    else -> "网络异常"
                }
                Response.error<Any>(
                    400,
                    ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), errMsg)
                )
            }
            if (response.isSuccessful) {
                val model = chatPrices?.getOrNull(position)
                model?.let { selectedPrice.set(it) }
            } else {
                val errStr = response.errorBody()?.string()
                var その: Pair<Int, String> = when {
                    errStr.isNullOrEmpty() -> response.code() to "网络错误"
                    errStr.startsWith("{") -> {
                        try {
                            val json = JSONObject(errStr)
                            json.optInt("code") to json.optString("msg")
                        } catch (e: Exception) {
                            e.printStackTrace()
                            response.code() to errStr
                        }
                    }
                    else -> response.code() to errStr
                }
                ToastUtils.show(その.second)
            }
        }
    }

    /**
     * The picker opens at voiceCallIndex. The last lambda runs when the picker is cancelled and
     * sends its own tracking event.
     */
    fun showVoiceCallPicker() {
        voiceCallLabels?.let {
            val mContext = context
            showPickerWithCallback(it, mContext, voiceCallIndex, AppContextHolder.getColor(
                R.color.color_929292), AppContextHolder.getColor(R.color.color_333333), this::onVoiceCallPriceSelected,
                { Tracker.event("5XDC5g2Bug30btih") }) // 取消埋点
        }
        // This event fires on every call, even when no labels are loaded and no picker opens.
        Tracker.event("Lmfr0Pp9XnDVjb5r") // 语音通话费用
    }

    /**
     * position indexes voiceCallPrices. An enabled pick moves voiceCallIndex at once, then posts
     * the price with status 1 and type 2 and sends a tracking event carrying the coins.
     */
    private fun onVoiceCallPriceSelected(position: Int, options2: Int, options3: Int, view: View?) {
        voiceCallPrices?.let {
            val model = it[position]
            if (model.enable) {
                voiceCallIndex = position
                setChargePrice(1, 2, position, model, viewBinding.tvTwo)
                Tracker.eventWithParams(
                    "TjBlYk5iAF1Wz2Fs", EventParams.withParam("voicePrice", model.coins)
                ) // 语音费用埋点
            } else {
                // Uses the same level checks and messages as the text picker.
                if (model.charmLevel > 0 && model.richesLevel > 0) {
                    ToastUtils.show("您当前的魅力值,财富值不够，无法选择")
                } else if (model.charmLevel > 0) {
                    ToastUtils.show("您当前的魅力值不够，无法选择")
                } else if (model.richesLevel > 0) {
                    ToastUtils.show("您当前的财富值不够，无法选择")
                }
            }
        }
    }

    /**
     * The video version of showVoiceCallPicker, with its own cancel and open tracking events.
     */
    fun showVideoCallPicker() {
        videoCallLabels?.let {
            val mContext = context
            showPickerWithCallback(it, mContext, videoCallIndex, mContext.resources.getColor(
                R.color.color_929292), mContext.resources.getColor(R.color.color_333333), this::onVideoCallPriceSelected,
                { Tracker.event("F8wYyGvwYLfO9jcl") })  // 取消埋点
        }
        Tracker.event("gjuoVsr4iTnEG9i0") // 视频通话费用
    }

    /**
     * The video version of onVoiceCallPriceSelected: it posts type 3, writes to tvOne and tracks
     * the coins under its own event.
     */
    private fun onVideoCallPriceSelected(position: Int, options2: Int, options3: Int, view: View?) {
        videoCallPrices?.let {
            val model = it[position]
            if (model.enable) {
                videoCallIndex = position
                setChargePrice(1, 3, position, model, viewBinding.tvOne)
                Tracker.eventWithParams(
                    "YOfMkybMFZfGcpDD", EventParams.withParam("videoPrice", model.coins)
                ) // 视频费用埋点
            } else {
                if (model.charmLevel > 0 && model.richesLevel > 0) {
                    ToastUtils.show("您当前的魅力值,财富值不够，无法选择")
                } else if (model.charmLevel > 0) {
                    ToastUtils.show("您当前的魅力值不够，无法选择")
                } else if (model.richesLevel > 0) {
                    ToastUtils.show("您当前的财富值不够，无法选择")
                }
            }
        }
    }

    /**
     * Loads one price type and formats labels as coins plus the money name, "/条" per message for
     * type 1 or "/分钟" per minute for calls, with "免费" when coins is 0. Failures are only logged,
     * never shown to the user.
     */
    private fun fetchChargePrice(type: Int) {
        launch {
            val response =
                try {
                    CheeseRepository.instance.fetchChargePrice(type).also {
                    if (it.code() == 401) {
                        handleUnauthorized() // 统一处理 401
                    }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    val errMsg = when (e) {
                        is HttpException -> if (e.code() == 401) "登录超时，请重新授权登录" else "${e.code()} ${e.message()}"
                        is SocketTimeoutException -> "请求超时，请检查网络连接"
                        is IOException -> "请求失败，请检查网络连接"
                        is JsonIOException, is JsonParseException, is JsonSyntaxException -> "请求数据异常，请稍后再试"
                        else -> "网络异常"
                    }
                    Response.error<Any>(
                        400,
                        ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), errMsg)
                    )
                }
            // response is typed broadly because the exception path builds a Response<Any>. The
            // safe cast gives null there and for an empty body.
            val body = response.body() as? MineChargePriceModel
            if (response.isSuccessful && body != null) {
                when(type) {
                    1 -> {
                        // An empty or missing list leaves the earlier chatPrices in place.
                        if(!body.prices.isNullOrEmpty()) {
                            chatPrices = body.prices
                        }
                        // 填充 labels
                        textPriceLabels = body.prices?.map { priceModel ->
                            var text = if(priceModel.coins == 0) {
                                "免费"
                            } else{
                                "${priceModel.coins}${AppContextHolder.getString(R.string.app_money_name)}/条"
                            }
                            // Appends the level requirement. Example: coins 10, charmLevel 3 and
                            // richesLevel 0 give "10<app_money_name>/条(需魅力值达到3级)".
                            if(priceModel.charmLevel > 0) {
                                if(priceModel.richesLevel > 0) {
                                    text += "(需魅力值达到${priceModel.charmLevel}级,需财富值达到${priceModel.richesLevel}级)"
                                } else {
                                    text += "(需魅力值达到${priceModel.charmLevel}级)"
                                }
                            } else if (priceModel.richesLevel > 0) {
                                text += "(需财富值达到${priceModel.richesLevel}级)"
                            }
                            // showText is stored on the model, and setChargePrice later writes it
                            // into the call rows.
                            priceModel.showText = text
                            text
                        }?.toCopyOnWriteArrayList()


                        // Only the first entry flagged selected is used. If none is flagged,
                        // selectedPrice keeps its earlier value.
                        body.prices?.let { prices ->
                            // 找到列表中第一个被选中的 PriceModel
                            val firstCoins = prices.firstOrNull { it.selected }
                            // 找到则设为当前选中的价格
                            firstCoins?.let {
                                selectedPrice.set(it)
                            }

                        }
                    }
                    // Any status other than 1 unchecks the switch. The switch is set before
                    // voiceCallPrices is assigned, so a listener run from this change still sees
                    // the list from before this response.
                    2 -> {
                        // status == 1 开启
                        viewBinding.switchTopic.isChecked = body.status == 1
                        if(!body.prices.isNullOrEmpty()) {
                            voiceCallPrices = body.prices
                        }
                        body.prices?.forEach { priceModel ->
                            var text = if(priceModel.coins == 0) {
                                "免费"
                            } else{
                                "${priceModel.coins}${AppContextHolder.getString(R.string.app_money_name)}/分钟"
                            }
                            if(priceModel.charmLevel > 0) {
                                if(priceModel.richesLevel > 0) {
                                    text += "(需魅力值达到${priceModel.charmLevel}级,需财富值达到${priceModel.richesLevel}级)"
                                } else {
                                    text += "(需魅力值达到${priceModel.charmLevel}级)"
                                }
                            } else if (priceModel.richesLevel > 0) {
                                text += "(需财富值达到${priceModel.richesLevel}级)"
                            }
                            priceModel.showText = text
                            // Creates the label list on first use. Later fetches append to it.
                            val labels = voiceCallLabels ?: ArrayList<String>().also { voiceCallLabels = it }
                            labels.add(text)
                            if(priceModel.selected) {
                                // The index is the label count at the moment the selected item is
                                // added, minus one. Example: if the third item is selected,
                                // voiceCallIndex becomes 2, and its text is shown in tvTwo.
                                voiceCallIndex = labels.size - 1
                                viewBinding.tvTwo.text = text // 显示当前选中的文本
                            }
                        }
                    }
                    // Same as type 2, but it uses switchFive, videoCallPrices, videoCallLabels,
                    // videoCallIndex and tvOne.
                    3 -> {
                        // status == 1 开启
                        viewBinding.switchFive.isChecked = body.status == 1
                        if(!body.prices.isNullOrEmpty()) {
                            videoCallPrices = body.prices
                        }
                        body.prices?.forEach { priceModel ->
                            var text = if(priceModel.coins == 0) {
                                "免费"
                            } else{
                                "${priceModel.coins}${AppContextHolder.getString(R.string.app_money_name)}/分钟"
                            }
                            if(priceModel.charmLevel > 0) {
                                if(priceModel.richesLevel > 0) {
                                    text += "(需魅力值达到${priceModel.charmLevel}级,需财富值达到${priceModel.richesLevel}级)"
                                } else {
                                    text += "(需魅力值达到${priceModel.charmLevel}级)"
                                }
                            } else if (priceModel.richesLevel > 0) {
                                text += "(需财富值达到${priceModel.richesLevel}级)"
                            }
                            priceModel.showText = text
                            val labels = videoCallLabels ?: ArrayList<String>().also { videoCallLabels = it }
                            labels.add(text)
                            if(priceModel.selected) {
                                videoCallIndex = labels.size - 1
                                viewBinding.tvOne.text = text // 显示当前选中的文本
                            }
                        }
                    }
                }
            }
            // This is the exact negation of the success test, so it also runs for a 2xx response
            // with a null body. There errorBody is null, and the log reads, for example, "200
            // 网络错误".
            if (!(response.isSuccessful && body != null)) {
                val errStr = response.errorBody()?.string()
                var その: Pair<Int, String> = when {
                    errStr.isNullOrEmpty() -> response.code() to "网络错误"
                    errStr.startsWith("{") -> {
                        try {
                            val json = JSONObject(errStr)
                            json.optInt("code") to json.optString("msg")
                        } catch (e: Exception) {
                            e.printStackTrace()
                            response.code() to errStr
                        }
                    }
                    else -> response.code() to errStr
                }
                // Only logs the failure, unlike the update calls, which show a toast.
                AppLogger.log("fetchChargePrice: ${その.first} ${その.second}")
            }
        }
    }
    /**
     * cancel() stops this scope's job, so requests still in flight end and their view updates
     * never run.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancel()
    }
}
