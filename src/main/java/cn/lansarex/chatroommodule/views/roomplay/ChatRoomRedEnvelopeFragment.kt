package cn.lansarex.chatroommodule.views.roomplay

import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import cn.lansarex.chatroommodule.R
import cn.lansarex.chatroommodule.databinding.FragmentRoomRedEnvelopeBinding
import cn.lansarex.chatroommodule.provider.RoomManager
import cn.lansarex.chatroommodule.viewModels.roomplay.ChatRoomRedEnvelopeVM
import cn.lansarex.commlib.manager.AppMemory
import cn.lansarex.commlib.model.RedEnvelopeItemBean
import cn.lansarex.commlib.user.WebUrls
import cn.lansarex.commlib.utils.TextUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.ext.BaseLoadMoreAdapter
import com.quavivex.base.ext.bindGridLayout
import com.quavivex.base.ext.bindAdapter
import com.quavivex.base.ext.setCompoundDrawable
import com.quavivex.base.mvvm.BaseMvvmFragment
import com.quavivex.base.ui.listener.TouchFeedbackListener

class ChatRoomRedEnvelopeFragment : BaseMvvmFragment<FragmentRoomRedEnvelopeBinding, ChatRoomRedEnvelopeVM>() {

    /**
     * Grid adapter for the red envelope options. The full bind draws the stroked background only
     * on the row at selectedPosition and fills in the amount. The payload bind changes only that
     * background and leaves the amount text as it was.
     */
    private val redEnvelopeAdapter: BaseLoadMoreAdapter<RedEnvelopeItemBean, BaseViewHolder> by bindAdapter(
        this,
        layoutResId = R.layout.item_red_envelope_details,
        convert = { holder, item ->
            if (selectedPosition==holder.layoutPosition){
                holder.setBackgroundResource(R.id.liBack,R.drawable.bg_red_envelope_stroke_bg)
            }else{
                holder.setBackgroundResource(R.id.liBack,R.drawable.bg_1affffff_radius_30)
            }
            holder.setText(R.id.tvAmount,item.amount.toString())
        },
        convertPayload = { holder, item, _ ->
            if (selectedPosition==holder.layoutPosition){
                holder.setBackgroundResource(R.id.liBack,R.drawable.bg_red_envelope_stroke_bg)
            }else{
                holder.setBackgroundResource(R.id.liBack,R.drawable.bg_1affffff_radius_30)
            }
        }
    )

    /**
     * Set through setRoomId, but sending reads the room id from RoomManager's live room state, not
     * from this field.
     */
    private var roomId:String? = null
    /**
     * Stored so that a value given before the view exists can still be shown when onViewCreated
     * runs.
     */
    private var amount = 0.0
    /**
     * When false, tvDelayedSend shows as checked and the request carries sendDelayTime. When true,
     * tvAtOnceSend shows as checked and the request carries "0". It starts false.
     */
    private var sendDelayed = false
    /**
     * Index into the adapter's data, where -1 means nothing is selected. tvSend does nothing while
     * it is -1.
     */
    private var selectedPosition = -1
    /**
     * Minutes read from the basic config in onViewCreated. It stays 0 when that config or its
     * chatRoom part is null.
     */
    private var sendDelayTime = 0
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    var listener: ChatRoomPlayFragment.PageScrollListener? = null

    fun setRoomId(mRoomId: String?){
        roomId = mRoomId
    }

    fun setAmount(amount: Double) {
        this.amount = amount
        if (isBindingReady()) {
            binding.tvGoldNum.text = amount.toString()
        }
    }

    override fun onViewCreated() {
        super.onViewCreated()
        binding.tvSend.setOnTouchListener(TouchFeedbackListener())

        binding.tvGoldNum.text = amount.toString()
        updateCheckBoxes()

        setOnClickListeners(R.id.tvRecharge, R.id.tvDelayedSend, R.id.tvAtOnceSend, R.id.tvSend)

        val apolloBasicConfigModel = AppMemory.apolloBasicConfig
        // The label is built from the config minutes, for example sendRedEnvelopeDelayTime 5 gives
        // "5分钟后抢".
        binding.tvDelayedSend.text =  if (apolloBasicConfigModel?.chatRoom!=null){
            sendDelayTime = apolloBasicConfigModel.chatRoom!!.sendRedEnvelopeDelayTime
            "${sendDelayTime}分钟后抢"
        } else "0分钟后抢"

        // Each emission sets a 3-column grid on the list again and replaces its data. It also
        // selects the first item, or -1 for a null or empty list, and installs the click handler
        // again.
        viewModel.redEnvelope.observe(this, {
            redEnvelopeAdapter.bindGridLayout(AppContextHolder.getContext(), binding.rvRedEnvelopeMoney, 3)
            selectedPosition = if (it?.data.isNullOrEmpty()) -1 else 0
            redEnvelopeAdapter.setList(it?.data)
            redEnvelopeAdapter.setOnItemClickListener { _, _, position ->
                if (selectedPosition != position) {
                    val lastPosition = selectedPosition
                    selectedPosition = position
                    redEnvelopeAdapter.notifyItemChanged(lastPosition)
                    redEnvelopeAdapter.notifyItemChanged(selectedPosition)
                }
            }
        })

        binding.editText.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                p0?.let {
                    // Shows the typed length against 15, so seven characters show "7/15".
                    binding.tvWordHint.text = "${it.length}/15"
                }
            }
        })

        // Runs on every layout pass and reads the gap between the root view's height and the
        // bottom of the visible frame as the keyboard height. For example, root 2400 with visible
        // bottom 1500 gives 900, which is more than 800, so onTabSelected(900) is called.
        layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val rect = Rect()
            binding.editText.getWindowVisibleDisplayFrame(rect)
            val screenHeight = binding.editText.rootView.height
            val keyHeight = screenHeight - rect.bottom

            if (keyHeight > screenHeight / 3){
                // 键盘成功弹出并告诉ui进行改变
                listener?.onTabSelected(keyHeight)
            }else{
                // 键盘关闭恢复原设置
                listener?.onSwipeBack()
            }
        }
        binding.editText.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    override fun loadData() {
        super.loadData()
        viewModel.configList()
    }

    private fun updateCheckBoxes() {
        if (sendDelayed) {
            binding.tvDelayedSend.setCompoundDrawable(R.drawable.room_play_uncheck)
            binding.tvAtOnceSend.setCompoundDrawable(R.drawable.room_play_check)
        } else {
            binding.tvDelayedSend.setCompoundDrawable(R.drawable.room_play_check)
            binding.tvAtOnceSend.setCompoundDrawable(R.drawable.room_play_uncheck)
        }
    }

    override fun onClick(viewId: Int) {
        super.onClick(viewId)
        when (viewId) {
            R.id.tvRecharge -> {
                // Opens the recharge page in the web view route, titled from the same URL, then
                // asks the page host to reset its slide state.
                ARouter.getInstance()
                    .build("/module_web/cheesewebview/CheeseWebViewActivity")
                    .withString("webViewTitle", TextUtil.getExchangeLabel(WebUrls.rechargePageUrl))
                    .withString("url", WebUrls.rechargePageUrl)
                    .navigation()
                listener?.onSlideReset()
            }
            R.id.tvDelayedSend -> {
                sendDelayed = false
                updateCheckBoxes()
            }
            R.id.tvAtOnceSend -> {
                sendDelayed = true
                updateCheckBoxes()
            }
            R.id.tvSend -> {
                // With no option selected there is no item id to send.
                if (selectedPosition==-1)
                    return
                // Returns quietly when the room live data has no value yet.
                val chatRoomModel = RoomManager.RoomStateHolder.roomLiveData.value ?: return
                val currentRoomId = chatRoomModel.roomId
                if (currentRoomId != null) {
                    // Runs in the view model's scope because sendRedPackage is suspending. Its
                    // result decides whether the host is reset.
                    viewModel.viewModelScope.launch {
                        // The last argument is the delay in minutes as text, for example "5" while
                        // sendDelayed is false and "0" while it is true.
                        if (viewModel.sendRedPackage(
                                currentRoomId,
                                redEnvelopeAdapter.data[selectedPosition].id,
                                binding.editText.text.toString(),
                                if (sendDelayed) "0" else sendDelayTime.toString()
                            )
                        )//发送红包。数据重置
                            listener?.onSlideReset()
                    }
                }
            }
        }
    }

    /**
     * Does nothing when the fragment is not attached to an activity or the input method is not
     * active.
     */
    fun hideKeyboard() {
        activity?.let {
            val manager = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (manager.isActive) {
                manager.hideSoftInputFromWindow(binding.editText.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
    }

    override fun onDestroy() {
        if (isBindingReady()) {
            // Removes the keyboard listener only while the binding still exists, since the
            // observer is reached through editText.
            binding.editText.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        if (isBindingReady()) {
            binding.editText.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        }
        // Drops the listener reference once the view is gone, so the lambda that reads binding is
        // no longer held by the fragment.
        layoutListener = null
        super.onDestroyView()
    }

}
