/*
 * Implements a gift panel: it loads gift groups from the server into a tabbed ViewPager2 whose
 * last page is always the backpack, and keeps a recipient list with a per-recipient selection
 * flag. When send is tapped, it hands the chosen gift and the selected recipients to an external
 * GiftClickListener. Every network call goes through request, so callers only check isSuccessful.
 * The coin balance lives in the shared AppMemory.cacheUpdates LiveData: refreshCoinBalance writes
 * it when the panel becomes visible, tvBalance observes it, and sendGift reads it to choose
 * between sending and opening recharge.
 */
package cn.lansarex.gift

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cn.lansarex.commlib.arouter.ICommGateService
import cn.lansarex.commlib.arouter.IPayService
import cn.lansarex.commlib.dialog.ClickItemDialog
import cn.lansarex.commlib.gift.GiftRecipient
import cn.lansarex.commlib.manager.AppMemory
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.manager.WrapContentLinearLayoutManager
import cn.lansarex.commlib.model.RechargeGuideModel
import cn.lansarex.commlib.model.chatRoom.CheeseCoinModel
import cn.lansarex.commlib.model.chatRoom.ChatRoomUserInfoModel
import cn.lansarex.commlib.model.chatRoom.RoomMicModel
import cn.lansarex.commlib.model.chatRoom.gift.GiftIconDetailModel
import cn.lansarex.commlib.model.chatRoom.gift.GiftIconModel
import cn.lansarex.commlib.retrofit.CheeseRepository
import cn.lansarex.commlib.tracking.EventParams
import cn.lansarex.commlib.tracking.Tracker
import cn.lansarex.commlib.user.WebUrls
import cn.lansarex.commlib.utils.ImageLoader2
import cn.lansarex.commlib.utils.ToastUtils
import cn.lansarex.commlib.widgets.PagerSlidingTabStrip
import cn.lansarex.gates.gift.AbsGiftView
import cn.lansarex.gates.gift.GiftClickListener
import cn.lansarex.gates.gift.GiftHideListener
import cn.lansarex.gift.databinding.GiftViewBinding
import cn.lansarex.gift.shop.GiftShopFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.quavivex.base.activity.ActivityStack
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.data.GsonHolder
import com.quavivex.base.ext.formatDecimal
import com.quavivex.base.ext.hideView
import com.quavivex.base.ext.launchOnView
import com.quavivex.base.ext.loadUrlWrapWidth
import com.quavivex.base.ext.onViewClick
import com.quavivex.base.ext.parseDoubleOrZero
import com.quavivex.base.ext.parseIntOrZero
import com.quavivex.base.ext.runWithView
import com.quavivex.base.net.AuthManager
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException
import okhttp3.MediaType
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response

// Runs a request; on failure the exception is turned into a 400 error response carrying a message
private inline fun <T> request(block: () -> Response<T>): Response<T> {
    return try {
        val response = block()
        // A 401 response still returns normally; AuthManager is only notified as a side effect.
        if (response.code() == 401) {
            AuthManager.onUnauthorized()
        }
        response
    } catch (e: Exception) {
        // Rethrown so that coroutine cancellation is not turned into an error response and
        // reported as a network failure.
        if (e is CancellationException) throw e
        e.printStackTrace()
        val errorMsg = when (e) {
            is HttpException -> if (e.code() == 401) "登录超时，请重新授权登录" else "${e.code()} ${e.message()}"
            is SocketTimeoutException -> "请求超时，请检查网络连接"
            is IOException -> "请求失败，请检查网络连接"
            is JsonIOException, is JsonParseException, is JsonSyntaxException -> "请求数据异常，请稍后再试"
            else -> "网络异常"
        }
        // Every caught failure becomes status 400 whatever its cause, with the user-facing message
        // as the body; for example a SocketTimeoutException yields a 400 whose body is the timeout
        // text.
        Response.error(400, ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), errorMsg))
    }
}

/**
 * Hosts the send, select-all and recharge buttons itself through View.OnClickListener, while
 * tapping the panel's own background is handled separately in setupViews.
 */
class GiftView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AbsGiftView(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Inflated with this view as the parent, so the layout's children attach directly under
     * GiftView.
     */
    private val binding = GiftViewBinding.inflate(LayoutInflater.from(context), this)
    var onGiftViewClickListener: GiftClickListener? = null
    private var giftHideListener: GiftHideListener? = null
    private var avatarAdapter: GiftAvatarAdapter? = null
    private var pagerAdapter: GiftPagerAdapter? = null
    /**
     * Holds every candidate recipient, not only the chosen ones; isSelected marks the choice, and
     * getMicUserIdList filters on it.
     */
    private val selectedMics = mutableListOf<GiftRecipient>()

    /**
     * Sent to fetchGiftIcon, where null falls back to 1; init runs before the body of the
     * secondary constructor, which assigns this value only afterwards.
     */
    private var dataType: Int? = null
    /**
     * Index of the visible pager page; the page at getItemCount() - 1 is treated as the backpack
     * by sendGift and refreshPreview.
     */
    private var currentPageIndex = 0
    private var unknownText: String = "未知"
    private var lightMode = false

    /**
     * The preview views stay null until showPreviewView first inflates the ViewStub.
     */
    private var previewView: View? = null
    private var previewBackground: ImageView? = null
    private var previewMoreButton: ImageView? = null
    private var previewList: RecyclerView? = null
    private var luckyBox: LuckyBoxBean? = null
    var boxAdapter: LuckyBoxAdapter? = null

    /**
     * Only a nonzero value makes the lucky-box "more" button send its extra tracking event.
     */
    private var sourceType = 0

    /**
     * Used both as a tracking parameter and as a prefix for the recharge label; if it is still
     * null at the first recharge tap, it is filled with the context's class name.
     */
    private var rechargeSource: String? = null

    /**
     * Only true changes anything; false leaves the current look as it is. Because setData copies
     * lightMode into the pager adapter and the background tap checks it, it should be set before
     * the gift data arrives.
     */
    fun setLightMode(light: Boolean) {
        lightMode = light
        if (light) {
            hideView(binding.ivPanelTop)
            binding.clPanel.background = null
            binding.tvRecharge.setTextColor(AppContextHolder.getColor(R.color.color_9362FF))
            binding.tvBalance.setTextColor(AppContextHolder.getColor(R.color.color_333333))
            binding.tabGift.setTextColors(
                AppContextHolder.getColor(R.color.color_333333),
                AppContextHolder.getColor(R.color.color_FF929292)
            )
        }
    }

    fun setDataType(type : Int) {
        dataType = type
    }

    fun setRechargeSource(source: String?) {
        this.rechargeSource = source
    }

    /**
     * Assigns dataType after init has already called setupViews.
     */
    constructor(context: Context, type : Int) : this(context) {
        dataType = type
    }

    var parentFragment: Fragment? = null
    var autoRefreshBalance: Boolean = false

    init {
        // Overrides the false default above, because property initializers run before init blocks.
        autoRefreshBalance = true
        setupViews()
    }

    override fun setOnGiftClickListener(listener: GiftClickListener) { onGiftViewClickListener = listener }

    override fun setGiftHideListener(cancelBlock: GiftHideListener) { giftHideListener = cancelBlock }

    override fun setSendClickStatus(enable: Boolean) { binding.tvSend.isClickable = enable }

    /**
     * Passes the successful send count on to the backpack page so it can lower the item's stock.
     */
    override fun setSendSuccessCount(successCount: Int) {
        pagerAdapter?.backpackFragment?.consumeItem(successCount)
    }

    override fun showGiftAnimation(id: String, giftCount: Int) { pagerAdapter?.backpackFragment?.consumeItemById(id, giftCount) }

    /**
     * Style 2 hides both the single-avatar frame and the mic list, so the one preselected
     * recipient carries only an id.
     */
    override fun setGiftViewInfo(userId: String) {
        selectedMics.clear()
        setGiftStyle(2)
        selectedMics.add(GiftRecipient().also { recipient -> recipient.id = userId; recipient.isSelected = true })
    }

    /**
     * Single-recipient mode prefers the party profile avatar, picks the frame by gender "1", and
     * adds the user preselected with mic index "1".
     */
    override fun setGiftViewInfo(userInfo: ChatRoomUserInfoModel) {
        selectedMics.clear(); setGiftStyle(0)
        userInfo?.let { info ->
            if (info.partyPersonInfo != null) binding.ivSingleAvatar.setAvatarUrl(info.partyPersonInfo.avatar) else binding.ivSingleAvatar.setAvatarUrl(info.avatar)
        }
        binding.ivSingleFrame.setImageResource(if (TextUtils.equals(userInfo!!.gender, "1")) R.mipmap.kuang_lan else R.mipmap.kuang_fen)
        addMicUser(userInfo, true, "1")
    }

    /**
     * Only the recipient from index 0 starts selected. total counts every occupied seat, including
     * users with an empty id, who are counted but not added.
     */
    override fun setRoomMics(roomMicModelList: List<RoomMicModel>, showMicName : Boolean) {
        selectedMics.clear(); setGiftStyle(1)
        var total = 0
        for (i in 0 until roomMicModelList.size) {
            if (roomMicModelList[i].userInfo != null) {
                total++
                if (TextUtils.isEmpty(roomMicModelList[i].userInfo.id)) continue
                addMicUser(roomMicModelList[i].userInfo, i == 0, roomMicModelList[i].micIndex)
            }
        }
        // If seat 0 holds the current user, the empty style is used; otherwise exactly two
        // occupied seats give the full style. For example, another user on seat 0 plus one more
        // occupant makes total 2 and shows full.
        if (roomMicModelList[0].userInfo != null && TextUtils.equals(roomMicModelList[0].userInfo.id, UserManager.getInstance().userId)) {
            binding.tvSelectAll.background = AppContextHolder.getDrawable(R.drawable.radis_50_stroke_solide_empty_main)
        } else if (total == 2) {
            binding.tvSelectAll.background = AppContextHolder.getDrawable(R.drawable.radis_50_stroke_solide_full_main)
        } else {
            binding.tvSelectAll.background = AppContextHolder.getDrawable(R.drawable.radis_50_stroke_solide_empty_main)
        }
        // INVISIBLE rather than GONE keeps the button's space in the layout when there are fewer
        // than two recipients.
        binding.tvSelectAll.visibility = if (selectedMics.size < 2) View.INVISIBLE else View.VISIBLE
        avatarAdapter?.micNameVisible = showMicName
        avatarAdapter?.setList(selectedMics)
    }

    private fun addMicUser(userInfo: ChatRoomUserInfoModel, isSelected: Boolean, micIndex: String) {
        selectedMics.add(GiftRecipient().also { recipient ->
            recipient.avatar = userInfo.avatar; recipient.id = userInfo.id; recipient.gender = userInfo.gender
            recipient.isSelected = isSelected; recipient.name = userInfo.nickName; recipient.setMicIndex(micIndex)
            recipient.setVipLevel(userInfo.vipLevel); recipient.setRoomRole(userInfo.roomRole); recipient.setVipAlived(userInfo.vipAlived)
        })
    }

    /**
     * 0 shows the single avatar and 1 shows the mic list with select-all and its divider; any
     * other value, such as 2, hides all four.
     */
    private fun setGiftStyle(type: Int) {
        binding.flSingle.visibility = if (type == 0) View.VISIBLE else View.GONE
        binding.rvAvatar.visibility = if (type == 1) View.VISIBLE else View.GONE
        binding.tvSelectAll.visibility = if (type == 1) View.VISIBLE else View.GONE
        binding.vMicDivider.visibility = if (type == 1) View.VISIBLE else View.GONE
    }

    /**
     * Child fragments receive onResume and onPause here, following the panel's aggregated
     * visibility rather than the host lifecycle.
     */
    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        if (isVisible) {
            // The result goes into the shared balance LiveData that binding.tvBalance observes.
            if (autoRefreshBalance) refreshCoinBalance()
            // The recharge guide is fetched again on every show, which replaces the image and its
            // click handler.
            setupGuideRefresh()
        }
        pagerAdapter?.fragmentManager?.fragments?.forEach { fragment -> if (isVisible) fragment.onResume() else fragment.onPause() }
    }

    /**
     * A failed or non-CheeseCoinModel response leaves the cached balance unchanged.
     */
    private fun refreshCoinBalance() {
        launchOnView(this@GiftView) {
            val response = request { CheeseRepository.fetchCheeseCoins() }
            if (response.isSuccessful && response.body() != null && response.body() is CheeseCoinModel) {
                val coinModel = response.body() as CheeseCoinModel
                AppMemory.cacheUpdates.value = formatDecimal(coinModel.availableBalance)
            }
        }
    }

    /**
     * The current user is never auto-selected. The pink background set here is the marker that
     * onClick later compares to detect the all-selected state.
     */
    private fun selectAllMics() {
        selectedMics.forEach { recipient -> if (!TextUtils.equals(UserManager.getInstance().userId, recipient.id)) recipient.isSelected = true }
        avatarAdapter!!.notifyDataSetChanged()
        binding.tvSelectAll.setTextColor(AppContextHolder.getColor(R.color.white))
        binding.tvSelectAll.background = AppContextHolder.getDrawable(R.drawable.radis_50_solide_pink_d483fa_a56ff4)
        binding.tvSelectAll.text = AppContextHolder.getString(R.string.all_mic_des)
    }

    /**
     * Unlike selectAllMics, this also clears the current user's selection.
     */
    private fun cancelSelectAll() {
        selectedMics.forEach { recipient -> recipient.isSelected = false }
        avatarAdapter!!.notifyDataSetChanged()
        binding.tvSelectAll.setTextColor(AppContextHolder.getColor(R.color.white))
        binding.tvSelectAll.text = AppContextHolder.getString(R.string.cancel)
        binding.tvSelectAll.background = AppContextHolder.getDrawable(R.drawable.radis_50_solide_ffffffff)
    }

    /**
     * Returns a new list that holds the same recipient objects, in order, for those whose
     * isSelected is true; when nothing is selected it is empty.
     */
    fun getMicUserIdList(): MutableList<GiftRecipient> {
        val list = mutableListOf<GiftRecipient>()
        var it = selectedMics
        it.forEach {
            if (it.isSelected) {
                list.add(it)
            }
        }
        return list
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvSend -> sendGift()
            R.id.tvSelectAll -> {
                // The toggle state is read from the background's constantState, not from a flag.
                // After an avatar tap, updateSelectAllButton installs a different drawable, so the
                // next press always selects all.
                if ( binding.tvSelectAll.background.constantState == AppContextHolder.getDrawable(R.drawable.radis_50_solide_pink_d483fa_a56ff4)!!.constantState) {
                    Tracker.eventWithParams("L6w0FypnAY4xQfOR", EventParams().put("Wholeoperation", "取消全麦"))
                    cancelSelectAll()
                }else {
                    Tracker.eventWithParams("L6w0FypnAY4xQfOR", EventParams().put("Wholeoperation", "全麦"))
                    selectAllMics()
                }
            }
            R.id.tvRecharge -> {
                if (rechargeSource == null) {
                    // The fallback label is the hosting context's canonical class name.
                    rechargeSource = context.javaClass.canonicalName
                }
                Tracker.eventWithParams("J8H9tnlSNqUz1S0T", EventParams().put("Rechargeentry", rechargeSource))
                Tracker.event("0PzMnvSrxkXo2jjI")
                // The panel is hidden right after the recharge link is opened.
                ARouter.getInstance().navigation(ICommGateService::class.java)?.openLink(this, "cheese://recharge", "送礼弹窗去充值", "", "")
                giftHideListener?.onGiftHide()

            }
        }
    }

    /**
     * The send path depends on the page: the last page sends a backpack item and any other page
     * sends a shop gift. Nothing happens without a listener or a pager adapter.
     */
    fun sendGift() {
        pagerAdapter?.let { adapter ->
            if (currentPageIndex + 1 == adapter.getItemCount()) {
                val backpack = adapter.backpackFragment
                // 背包
                val selectedItem = backpack?.getSelectedItem()
                    // Backpack checks run in order: at least one recipient, an item picked, stock
                    // above zero, and exactly one recipient.
                    if (onGiftViewClickListener != null) {
                        if (getMicUserIdList().isEmpty()) {
                            ToastUtils.show(AppContextHolder.getString(R.string.warn_must_choose_one_more))
                        } else {
                            if (selectedItem == null) return
                            if (selectedItem.count == 0) {
                                ToastUtils.show("该礼物不足发送了")
                                return
                            }
                            if (getMicUserIdList().size > 1) {
                                ToastUtils.show("该礼物只能送给1个人哦")
                                return
                            }
                            // Send is disabled before the callback; only a later
                            // setSendClickStatus(true) from the listener side enables it again.
                            setSendClickStatus(false)
                            onGiftViewClickListener!!.OnPackageViewSendBtnClick(selectedItem,  getMicUserIdList())
                        }
                    }
                } else {
                    // 礼物商店
                    val currentFragment = adapter.getFragment(currentPageIndex)
                    val giftShopFragment = currentFragment as? GiftShopFragment
                    // Stays null when the current page is not a GiftShopFragment, which makes the
                    // send stop after the recipient check.
                    val selectedGift = giftShopFragment?.getSelectedGift()
                    if (onGiftViewClickListener != null) {
                        if (getMicUserIdList().isEmpty()) {
                            ToastUtils.show(AppContextHolder.getString(R.string.warn_must_choose_one_more))
                        } else {
                            if (selectedGift == null) return
                            // The tracking event fires before the balance check, so it is also
                            // recorded when the flow ends in recharge.
                            Tracker.eventWithParams("QOObM87Wz9f8eG90",
                                EventParams()
                                    .put("Gifttype", selectedGift.type)
                                    .put("GiftID",  selectedGift.id)
                                    .put("Giftmoney", selectedGift.price.parseIntOrZero())
                                    .put("Giftnumber", 1))
                            // An empty balance, for example one not yet fetched, silently blocks
                            // sending.
                            if (TextUtils.isEmpty((AppMemory.cacheUpdates.value))) return
                            if (TextUtils.isEmpty(selectedGift.price)) return
                            val balance = AppMemory.cacheUpdates.value
                            val price = selectedGift.price
                            // The cost is the unit price times the number of selected recipients:
                            // price "10" with 3 recipients and balance "25" compares 25 < 30, so
                            // recharge opens and nothing is sent.
                            if (balance.parseDoubleOrZero() < price.toDouble() * getMicUserIdList().size) {
                                val activity = ActivityStack.getInstance().getTopActivity()
                                if (activity != null) {
                                    val service = ARouter.getInstance().navigation( IPayService::class.java)
                                    if (service != null) {
                                        // The label is rechargeSource followed by "送礼", or just
                                        // "送礼" when no source is set.
                                        service.openRecharge(activity, if (!TextUtils.isEmpty(rechargeSource)) "${rechargeSource}送礼" else "送礼")
                                    }
                                }
                            } else {
                                // Type 1 gifts are blocked while remainingTime is positive and may
                                // go to only one recipient.
                                if (selectedGift.type == 1) {
                                    if (selectedGift.remainingTime > 0) {
                                        ToastUtils.show("您的${selectedGift.name}还没有长成，请耐心等待哦~")
                                        return
                                    }
                                    if (getMicUserIdList().size > 1) {
                                        ToastUtils.show("该礼物只能送给1个人哦")
                                        return
                                    }
                                }
                                setSendClickStatus(false)
                                onGiftViewClickListener!!.OnGiftViewSendBtnClick(selectedGift, getMicUserIdList())
                                // Sets a global tracking flag that depends on whether the gift is
                                // type 1.
                                if (selectedGift.type == 1) {
                                    Tracker.setGlobalParam("sendfreegift", 1)
                                } else {
                                    Tracker.setGlobalParam("sendpaygift", 1)
                                }
                            }


                        }
                    }
                }
        }
    }

    /**
     * Despite its name, this shows a confirm dialog about noble gifts, whose confirm button opens
     * the noble web page. Only the confirm label depends on giftId, and nothing is shown unless
     * the context is an Activity.
     */
    override fun setGiftCount(giftId: Int) {
        if (context == null) return
        val activity = context as? Activity ?: return
        ClickItemDialog("开通贵族才能赠送\n\r贵族专属礼物哦",
            { },
            {
                ARouter.getInstance().build("/module_web/cheesewebview/CheeseWebViewActivity")
                    .withString("url", WebUrls.nobleUrl("贵族礼物-开通贵族弹窗-点击去开通"))
                    .navigation()
            },
            "取消",
            if (giftId == 19114) "去开通" else "去升级"
        ).show(activity)

    }

    /**
     * Called after each avatar tap so the select-all style follows the current selection.
     */
    private fun updateSelectAllButton() {
        binding.tvSelectAll.background = if (isAllMicSelected()) AppContextHolder.getDrawable(R.drawable.radis_50_stroke_solide_full_main) else AppContextHolder.getDrawable(R.drawable.radis_50_stroke_solide_empty_main)
    }

    /**
     * The current user's entry is ignored. For example, with [self unselected, A selected, B
     * selected] the result is true, and an empty list gives false.
     */
    private fun isAllMicSelected(): Boolean {
        if (selectedMics.isEmpty()) return false
        selectedMics.forEach {
            if (!TextUtils.equals(it.id, UserManager.getInstance().userId) && !it.isSelected) return false
        }
        return true
    }

    /**
     * On each page change, a selection listener is attached to the current shop page, so picking
     * another gift there also updates the preview. Only type 4 gifts show the lucky-box strip.
     */
    private fun refreshPreview() {
        if (pagerAdapter == null) return
        if (currentPageIndex + 1 == pagerAdapter!!.getItemCount()) {
            // 背包
            previewView?.visibility = View.GONE
        } else {
            // 商店
            val currentFragment = pagerAdapter!!.getFragment(currentPageIndex)
            val giftShopFragment = currentFragment as? GiftShopFragment
            giftShopFragment?.setOnGiftItemClickListener(object : GiftShopFragment.OnGiftItemClickListener {
                override fun onGiftItemSelected(gift: GiftIconDetailModel?) {
                    if (gift != null && gift.type == 4) {
                        showPreviewView()
                        showLuckyBox(gift.properties, gift.infoImageUrl)
                    } else {
                        previewView?.visibility = View.GONE
                    }
                }
            })
            // When no gift is selected yet, the preview keeps whatever visibility it already had.
            val selectedGift = giftShopFragment?.getSelectedGift()
            if (selectedGift != null) {
                if (selectedGift.type == 4) {
                    showPreviewView()
                    showLuckyBox(selectedGift.properties, selectedGift.infoImageUrl)
                } else {
                    previewView?.visibility = View.GONE
                }
            }
        }
    }

    private fun showPreviewView() {
        // A ViewStub can be inflated only once, so the null check ensures inflate runs a single
        // time and the found views are kept.
        if (previewView == null) {
            previewView = binding.vsPreview.inflate()
            previewBackground = previewView?.findViewById(R.id.ivPreviewBg)
            previewMoreButton = previewView?.findViewById(R.id.ivPreviewMore)
            previewList = previewView?.findViewById(R.id.rvPreview)

        }
        previewView!!.visibility = View.VISIBLE
    }

    /**
     * properties holds the box JSON, and pic is a comma-separated image list: index 0 is the
     * background, 1 the more button, and 3 and 2 feed the detail dialog.
     */
    private fun showLuckyBox(urls: String?, pic: String) {
        val pic = pic.split(",".toRegex()).toTypedArray()
        // When parsing yields null, the method returns early and the preview stays visible with
        // its previous contents.
        val bean = GsonHolder.GsonInstance.get().fromJson(urls, LuckyBoxBean::class.java) ?: return
        luckyBox = bean
        if (boxAdapter == null) boxAdapter = LuckyBoxAdapter()
        val layoutManager = WrapContentLinearLayoutManager(AppContextHolder.getContext())
        layoutManager.setOrientation(RecyclerView.HORIZONTAL)
        previewList!!.setLayoutManager(layoutManager)
        previewList!!.setAdapter(boxAdapter)
        boxAdapter!!.setList(bean.gifts)
        // With only two images, for example "a,b", the background and button load, but the more
        // button then opens nothing because it needs four entries.
        if (pic.size >= 2) {
            ImageLoader2.getInstance().load(context, previewBackground, pic[0])
            ImageLoader2.getInstance().load(context, previewMoreButton, pic[1])
        }
        // Each call replaces the click listener, so it always uses the pic array from the latest
        // gift.
        previewMoreButton!!.setOnClickListener {
            if (luckyBox == null) return@setOnClickListener
            if (luckyBox!!.gifts == null || luckyBox!!.gifts.isEmpty()) return@setOnClickListener
            Tracker.event("lS7jk2IJcotZOKE7")
            if (sourceType != 0) Tracker.eventWithParams("NnQj84AqpM2c4rrp", EventParams.withParam("Gifttype", "礼物"))
            if (pic.size >= 4) {
                val activity = context as? Activity ?: return@setOnClickListener
                LuckyBoxDetailDialog(luckyBox!!.gifts, pic[3], pic[2]).show(activity)
            }
        }
    }

    /**
     * Tab titles are the group names followed by the backpack title, which keeps the backpack as
     * the last page to match the getItemCount() - 1 checks.
     */
    private fun setData(model: GiftIconModel?) {
        val titles = mutableListOf<String>()
        for (i in 0 until  model!!.data.size) {
            titles.add(model.data[i].groupName)
        }
        titles.add(AppContextHolder.getString(R.string.backpack))
        binding.tabGift.setTabs(titles, null)
        // parentFragment has to be set before the gift response arrives. With neither a fragment
        // nor a FragmentActivity, pagerAdapter stays null and sending does nothing.
        if (parentFragment != null) {
            pagerAdapter = GiftPagerAdapter(parentFragment!!.childFragmentManager, parentFragment!!.lifecycle)
        } else if (context is FragmentActivity) {
            val activity = context as FragmentActivity
            pagerAdapter = GiftPagerAdapter(activity.supportFragmentManager, activity.lifecycle)
        }
        pagerAdapter?.giftIconModel = model
        pagerAdapter?.packMode = lightMode
        binding.vpGift.setAdapter(pagerAdapter)
        binding.tabGift.setupWithViewPager2(binding.vpGift)
        binding.tabGift.setOnTabClickListener(object : PagerSlidingTabStrip.OnTabClickListener {
            override fun onTabSelected(position: Int, unfold : Boolean) {
                binding.vpGift.currentItem = position
                // currentPageIndex is also set here so a tab tap updates it at once, without
                // waiting for the page callback.
                currentPageIndex = position
            }
        })
        binding.vpGift.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentPageIndex = position
                // Page changes re-attach the selection listener and refresh the preview for the
                // newly shown page.
                refreshPreview()
            }
        })
        // Runs once for the page shown first, without waiting for a page change.
        refreshPreview()
    }

    private fun setupViews() {
        // Tapping the panel background hides it only outside light mode, but the hide listener is
        // told in both cases.
        setOnClickListener {
            if (!lightMode) setVisibility(GONE)
            giftHideListener?.onGiftHide()
        }
        val linearLayoutManager = WrapContentLinearLayoutManager(AppContextHolder.getContext())
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL)
        binding.rvAvatar.setLayoutManager(linearLayoutManager)
        avatarAdapter = GiftAvatarAdapter()
        binding.rvAvatar.setAdapter(avatarAdapter)
        avatarAdapter!!.addChildClickViewIds(R.id.ivAvatar)
        // Tapping an avatar flips that recipient's selection, redraws only that row, and refreshes
        // the select-all style.
        avatarAdapter!!.setOnItemChildClickListener(OnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            if (view.id == R.id.ivAvatar) {
                (adapter.data[position] as GiftRecipient).isSelected = !(adapter.data[position] as GiftRecipient).isSelected
                adapter.notifyItemChanged(position)
                updateSelectAllButton()
            }
        })
        binding.tvSend.setOnClickListener(this)
        binding.tvSelectAll.setOnClickListener(this)
        binding.tvRecharge.setOnClickListener(this)
        setupRoomGiftRefresh()
        // Observing the balance needs ViewTreeLifecycleOwner, so it waits until the view has a
        // nonzero size. If no owner is found even then, the balance is never observed.
        if (width > 0 && height > 0)  {
            AppMemory.cacheUpdates.observe(ViewTreeLifecycleOwner.get(this) ?: return, Observer { balance -> binding.tvBalance.text = balance })
        } else {
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    if (width > 0 && height > 0) {
                        // The listener removes itself before observing, so at most one balance
                        // observer is registered from here.
                        removeOnLayoutChangeListener(this)
                        AppMemory.cacheUpdates.observe(ViewTreeLifecycleOwner.get(this@GiftView) ?: return, Observer { balance -> binding.tvBalance.text = balance })
                    }
                }
            })
        }
    }

    /**
     * Fetches the gift groups for dataType, defaulting to 1, and builds the pager through setData
     * only when the body is a GiftIconModel.
     */
    private fun setupRoomGiftRefresh() {
        runWithView(this@GiftView) {
            launchOnView(this@GiftView) {
                val response = request { CheeseRepository.fetchGiftIcon(dataType ?: 1) }
                if (response.isSuccessful && response.body() != null && response.body() is GiftIconModel) {
                    setData(response.body() as GiftIconModel)
                }
            }
        }

    }

    private fun setupGuideRefresh() {
        runWithView(this@GiftView) {
            launchOnView(this@GiftView) {
                val response = request { CheeseRepository.fetchRechargeGuides() }
                if (response.isSuccessful && response.body() != null && response.body() is List<*>) {
                    val list = response.body() as List<RechargeGuideModel>

                    // Only the first guide whose position equals 3 is used; when none matches,
                    // ivGuide keeps its previous image and handler.
                    val model = list.find { it.position == 3 }
                    if (model != null) {
                        loadUrlWrapWidth(binding.ivGuide, model.content)
                        binding.ivGuide.onViewClick {
                            ARouter.getInstance().navigation(ICommGateService::class.java)?.openLink(this@GiftView, model.linkUrl, "礼物付费引导", "", "")
                            // Guides with rechargeType 1 are hidden after being tapped once, while
                            // others stay visible.
                            if (model.rechargeType == 1) {
                                 hideView(binding.ivGuide)
                            }
                        }
                    }
                }
            }
        }
    }
}
