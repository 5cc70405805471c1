/*
 * Shows the list of air drop options in a chat room, lets the user pick one and a send mode, then
 * asks the view model to send it. The view model loads the configs, and an observer hands them to
 * an adapter. The adapter is built from AirDropItemBinder for full binds and
 * ChatRoomAirDropBackgroundUpdater for payload rebinds. selectedIndex links row clicks, row
 * binding and sending. A click repaints the old and new rows with false and true payloads. The
 * send button reads the chosen row's id, the room id and the delay.
 */
package cn.lansarex.chatroommodule.views.roomplay

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import cn.lansarex.chatroommodule.R
import cn.lansarex.chatroommodule.databinding.FragmentRoomAirDropBinding
import cn.lansarex.chatroommodule.viewModels.roomplay.ChatRoomAirDropVM
import cn.lansarex.commlib.manager.AppMemory
import cn.lansarex.commlib.model.chatRoom.ChatRoomAirDropConfig
import cn.lansarex.commlib.user.WebUrls
import cn.lansarex.commlib.utils.TextUtil
import cn.lansarex.commlib.utils.ToastUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavivex.base.ext.attach
import com.quavivex.base.ext.bindAdapter
import com.quavivex.base.ext.loadImage
import com.quavivex.base.ext.setCompoundDrawable
import com.quavivex.base.mvvm.BaseMvvmFragment
import com.quavivex.base.ui.listener.TouchFeedbackListener
import kotlinx.coroutines.launch

class ChatRoomAirDropFragment : BaseMvvmFragment<FragmentRoomAirDropBinding, ChatRoomAirDropVM>() {

    /**
     * setPrice can be called before the view exists, so the value is kept here and initView copies
     * it into goldNumText.
     */
    private var price: Double = 0.0
    private var atOnceSend = false
    /**
     * Stays 0 unless the basic config carries a chat room section; it is sent as the delay only in
     * delayed mode.
     */
    private var sendDelayMinutes = 0
    var roomId: String? = null
    var callback: ChatRoomPlayFragment.PageScrollListener? = null

    private val adapter by bindAdapter(
        this,
        R.layout.item_chat_room_air_drop,
        AirDropItemBinder(),
        ChatRoomAirDropBackgroundUpdater
    )
    /**
     * -1 means no row is chosen, and the send button then refuses with a toast.
     */
    private var selectedIndex = -1

    override fun initView() {
        super.initView()
        binding.sendText.setOnTouchListener(TouchFeedbackListener())
        binding.goldNumText.text = price.toString()
        setOnClickListeners(R.id.tvRecharge, R.id.tvDelayedSend, R.id.tvAtOnceSend, R.id.tvSend)
        updateSendModeViews()
        context?.let { adapter.attach(it, binding.recycleView) }
        viewModel.getAirDropConfigs().observe(this) {
            // A null list is ignored, so the rows already shown stay.
            adapter.setItems(it ?: return@observe)
        }
        // Example: with row 2 selected, tapping row 5 repaints row 2 unselected and row 5
        // selected, and stores 5. Tapping row 5 again does nothing, so a choice can be moved but
        // not cleared.
        adapter.setOnItemClickListener { adapter1, _, position ->
            if (position != selectedIndex) {
                if (selectedIndex != -1) {
                    adapter1.notifyItemChanged(selectedIndex, false)
                }
                selectedIndex = position
                adapter1.notifyItemChanged(position, true)
            }
        }
        // Example: a configured delay of 5 sets sendDelayMinutes to 5 and the label to "5分钟后抢".
        // Without the config, the label shows 0 and the delay keeps its 0.
        binding.delayedSendText.text = if (AppMemory.apolloBasicConfig?.chatRoom != null) {
            sendDelayMinutes = AppMemory.apolloBasicConfig!!.chatRoom!!.sendAirDropDelayTime
            "${sendDelayMinutes}分钟后抢"
        } else {
            "0分钟后抢"
        }
    }

    override fun initData() {
        super.initData()
        viewModel.fetchAirDropConfig()
    }

    /**
     * The two labels act as a pair of radio buttons: exactly one gets the checked drawable,
     * depending on atOnceSend.
     */
    private fun updateSendModeViews() {
        if (atOnceSend) {
            binding.delayedSendText.setCompoundDrawable(R.drawable.room_play_uncheck)
            binding.atOnceSendText.setCompoundDrawable(R.drawable.room_play_check)
        } else {
            binding.delayedSendText.setCompoundDrawable(R.drawable.room_play_check)
            binding.atOnceSendText.setCompoundDrawable(R.drawable.room_play_uncheck)
        }
    }

    override fun onClick(id: Int) {
        super.onClick(id)
        when (id) {
            R.id.tvRecharge -> {
                ARouter
                    .getInstance()
                    .build("/module_web/cheesewebview/CheeseWebViewActivity")
                    .withString("webViewTitle", TextUtil.getExchangeLabel(WebUrls.rechargePageUrl))
                    .withString("url", WebUrls.rechargePageUrl)
                    .navigation()
                callback?.onSlideReset()
            }
            R.id.tvDelayedSend -> {
                atOnceSend = false
                updateSendModeViews()
            }
            R.id.tvAtOnceSend -> {
                atOnceSend = true
                updateSendModeViews()
            }
            R.id.tvSend -> {
                // Without a room id the send is dropped silently, before the selection is checked.
                if (roomId == null) {
                    return
                }

                if (selectedIndex == -1) {
                    ToastUtils.show("请选择空投")
                    return
                }
                // Runs in the view model's scope, so the suspending send is tied to the view
                // model's lifetime. Example: delayed mode with 5 minutes passes 5, and immediate
                // mode passes 0.
                viewModel.viewModelScope.launch {
                    val success = viewModel.sendAirDrop(
                        roomId!!,
                        adapter.list[selectedIndex].id,
                        if (atOnceSend) 0 else sendDelayMinutes
                    )
                    if (success) {
                        callback?.onSlideReset()
                    }
                }
            }
        }
    }

    /**
     * Inner so it can read selectedIndex and the fragment's context while binding.
     */
    private inner class AirDropItemBinder :
        (BaseViewHolder, ChatRoomAirDropConfig) -> Unit {
        override fun invoke(holder: BaseViewHolder, item: ChatRoomAirDropConfig) {
            holder.setText(R.id.tvGoldNum, item.price.toString())
            holder.setText(R.id.tvGiftNum, "${item.giftCount}个礼物")
            // A recycled holder may still show another row's selection, so this row's is set.
            ChatRoomAirDropBackgroundUpdater(holder, item, holder.adapterPosition == selectedIndex)
            val goldNumView = holder.getView<LinearLayout>(R.id.llGift)
            // Clears gift views left by whatever row this holder showed before; without this,
            // icons from earlier rows would pile up.
            goldNumView.removeAllViews()
            // A null gift list leaves the container empty.
            item.gifts?.forEach {
                val giftView = LayoutInflater.from(context)
                    .inflate(R.layout.item_chat_room_air_drop_gift, null)
                val giftImage = giftView.findViewById<ImageView>(R.id.ivGift)
                giftImage.loadImage(it.iconUrl)
                giftView.findViewById<TextView>(R.id.tvGiftNum).text = "×${it.count}"
                goldNumView.addView(giftView)
            }
        }
    }

    /**
     * Before the view is ready, the price is only stored, and initView displays it later.
     */
    fun setPrice(price: Double) {
        this.price = price
        if (isViewReady()) {
            binding.goldNumText.text = price.toString()
        }
    }
}
