/*
 * Drives a find-friend screen whose tabs and pages are built from a list of FindFriendVpConfig
 * entries, keyed by each entry's code ("appearanceMath", "chatroom" or "videoList"). initVp
 * inflates one title view per entry, adds a matching fragment, attaches the pager adapter and
 * keeps red-dot flags in per-user prefs in step as pages are selected. The selected tab's code
 * also decides whether swiping is allowed and which of the three header icons (ivFirst, ivSecond,
 * ivThird) show. Two coroutines on a main-thread scope load the filter-entrance and room settings
 * and may update those icons afterwards. refreshAppearanceTab and selectTabByKey read tabViews, so
 * they only act once initVp has run; onChatRoomEntryClick opens or builds a chat room.
 */
package cn.lansarex.cpmodule.viewModels

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import cn.lansarex.baseproject.base.viewModels.BaseViewModel
import cn.lansarex.commlib.adapters.BaseFragmentStatePagerAdapter
import cn.lansarex.commlib.event.GiftEvent
import cn.lansarex.commlib.manager.AppMemory
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.model.ApolloFilterMatchModel
import cn.lansarex.commlib.model.FindFriendVpConfig
import cn.lansarex.commlib.model.chatRoom.ChatRoomBuildModel
import cn.lansarex.commlib.model.chatRoom.ChatRoomModel
import cn.lansarex.commlib.retrofit.ApiClient
import cn.lansarex.commlib.retrofit.BaseResponseObserver
import cn.lansarex.commlib.retrofit.CheeseRepository
import cn.lansarex.commlib.tracking.EventParams
import cn.lansarex.commlib.tracking.Tracker
import cn.lansarex.commlib.utils.PrefsUtil
import cn.lansarex.commlib.utils.TeenagerModeManager
import cn.lansarex.commlib.utils.ToastUtils
import cn.lansarex.cpmodule.R
import cn.lansarex.cpmodule.databinding.FragmentFindFriendBinding
import cn.lansarex.cpmodule.views.AppearanceMatchFilterActivity
import cn.lansarex.cpmodule.views.AppearanceMatchFragment
import cn.lansarex.cpmodule.views.RoomListFragment
import cn.lansarex.gates.LinkHelper
import cn.lansarex.gates.calling.ICallingService
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.quavivex.base.activity.AppContextHolder
import cn.lansarex.commlib.utils.StatusBarUtil
import com.quavivex.base.ext.hide
import com.quavivex.base.ext.showToast
import com.quavivex.base.mvvm.BaseMvvmFragment
import com.quavivex.base.net.AuthManager
import com.quavivex.base.ui.floating.FloatingWindowManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.net.SocketTimeoutException

/**
 * @describe 搜圈子底部FragmentVM
 */
class FindFriendFragmentVM : BaseViewModel<FragmentFindFriendBinding>(), CoroutineScope {

    /**
     * Supplies coroutineContext below, so every launch in this class runs on the main thread and
     * may touch views directly.
     */
    private val coroutineScope: CoroutineScope = MainScope()
    /**
     * Assigned once in init; stays null when the calling service cannot be resolved.
     */
    private val videoListFragment : BaseMvvmFragment<*,*>?
    private var teenagerOpen: Boolean = false
    /**
     * Only the three known codes add a fragment here, so page positions match tabViews only while
     * every entry uses one of them.
     */
    private val fragments = mutableListOf<Fragment>() // 要显示的fragment的集合
    /**
     * Each view's tag holds its entry's code, which onPageSelected, refreshAppearanceTab and
     * selectTabByKey compare against.
     */
    private val tabViews = mutableListOf<View>() // 要显示的view的集合，头部
    /**
     * Starts as GONE and is only ever switched to VISIBLE, by fetchApolloFilterType when the
     * server reports openFilterEntrance == 1.
     */
    private var filterVisibility: Int = View.GONE
    /**
     * Filled by the room-config coroutine in initVp; until then ivSecond stays hidden when the
     * chatroom tab is selected.
     */
    private var roomEnabled: Boolean = false
    /**
     * Set at the end of initVp; refreshAppearanceTab checks it so that it does not index an empty
     * tabViews.
     */
    private var vpInitialized: Boolean = false

    /**
     * One call fragment is created per view model. When ICallingService cannot be resolved it
     * stays null, and the videoList tab then adds an empty placeholder fragment.
     */
    init {
        val callingService = ARouter.getInstance().navigation(ICallingService::class.java)
        videoListFragment = callingService?.createCallFragment(3)
    }

    /**
     * Delegating to the MainScope makes this view model its own CoroutineScope, so launch can be
     * called without a receiver.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext
    override fun initView() {
        super.initView()
        viewBinding.setViewModel(this)
        // Top padding equal to the status bar height keeps the content below the status bar.
        viewBinding.root.setPadding(0, StatusBarUtil.getStatusBarHeight(AppContextHolder.getContext()), 0, 0)
    }

    //初始化vp
    fun initVp(list: List<FindFriendVpConfig>) {
        // The overall red-dot flag defaults to true; when it is false, no tab shows a dot and no
        // per-tab flag is touched.
        val isShow: Boolean =
            PrefsUtil.getUserValue(context, "home_tab_red_find_friend_show", true) as Boolean
        // Shared with the page callback below: it records whether any tab still had an unseen dot
        // and is lowered once none remain.
        var isShowRed = Ref.BooleanRef()
        for (i in list.indices) {
            val view = View.inflate(context, R.layout.view_vp_title_text, null)
            view.findViewById<TextView>(R.id.tvTitle).text = list[i].name
            // The first entry is shown as selected from the start: large black title, visible
            // underline and header icons chosen by its code.
            if (i == 0) {
                view.findViewById<TextView>(R.id.tvTitle).textSize = 21f
                view.findViewById<TextView>(R.id.tvTitle)
                    .setTextColor(Color.BLACK)
                view.findViewById<View>(R.id.view_recommend_underline)
                    .visibility = View.VISIBLE
                // 默认显示外貌匹配vp
                if (list[i].code == "appearanceMath") {
                    viewBinding.noScrollViewPager.isUserInputEnabled = false
                    viewBinding.ivSecond.visibility = View.GONE
                    viewBinding.ivThird.visibility = View.GONE
                    viewBinding.ivFirst.visibility = filterVisibility
                } else if (list[i].code == "chatroom") {
                    viewBinding.noScrollViewPager.isUserInputEnabled = true
                    viewBinding.ivSecond.visibility = View.VISIBLE
                    viewBinding.ivThird.visibility = View.VISIBLE
                    viewBinding.ivFirst.visibility = View.GONE
                } else if (list[i].code == "videoList") {
                    viewBinding.noScrollViewPager.isUserInputEnabled = true
                    hide(viewBinding.ivSecond)
                    hide(viewBinding.ivThird)
                    hide(viewBinding.ivFirst)
                }
                // 判断是否要显示红点
                if (isShow) {
                    PrefsUtil.putUserValue(
                        context,
                        "home_tab_red_find_friend_show_" + list[i].code, false
                    )
                }
            } else {
                view.findViewById<View>(R.id.view_recommend_underline)
                    .visibility = View.INVISIBLE
                // 判断是否要显示红点
                if (isShow) {
                    // A per-code flag defaults to true. Example on first launch with three tabs:
                    // tab 0 is cleared, tabs 1 and 2 show dots and isShowRed becomes true.
                    if (PrefsUtil.getUserValue(
                            context,
                            "home_tab_red_find_friend_show_" + list[i].code, true
                        ) as Boolean
                    ) {
                        view.findViewById<View>(R.id.vRedRound).visibility = View.VISIBLE
                        isShowRed.element = true
                    }
                }
            }
            // The code in the tag is what later logic uses to tell which kind of page a position
            // holds.
            view.tag = list[i].code
            viewBinding.llTopTitle.addView(view)
            tabViews.add(view)
            if (list[i].code == "appearanceMath") {
                fragments.add(AppearanceMatchFragment())
            } else if (list[i].code == "chatroom") {
                fragments.add(RoomListFragment())
            } else if (list[i].code == "videoList") {
                // Without the calling service an empty Fragment keeps this tab's page position
                // filled.
                fragments.add(videoListFragment ?: Fragment())
            }
            view.setOnClickListener {
                // Captures this loop index, so tapping a title moves the pager to the page built
                // for the same entry.
                viewBinding.noScrollViewPager.currentItem = i
            }
        }
        // Stores whether any dot is still showing; once false, the next initVp reads false and
        // shows no dots at all.
        PrefsUtil.putUserValue(context, "home_tab_red_find_friend_show", isShowRed.element)
        // Passes the same dot state to the main service under "chatrooms".
        LinkHelper.mainService?.navigateTo("chatrooms", isShowRed.element)
        // Built after the loop so the adapter receives the full fragments list.
        val adapter = BaseFragmentStatePagerAdapter(fragment)
        adapter.setFragments(fragments)
        viewBinding.noScrollViewPager.adapter = adapter
        // Runs after the loop, so swipe input follows the last entry's code and overrides the
        // value set for the first tab. Example: [appearanceMath, chatroom] ends with swiping
        // enabled.
        if (list.isNotEmpty()) {
            viewBinding.noScrollViewPager.isUserInputEnabled =
                list[list.lastIndex].code != "appearanceMath"
        }
        viewBinding.noScrollViewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // 其余选项卡是否还有未读红点
                var hasRed = false
                // Restyles every tab: the selected one becomes large, black and underlined; the
                // others become 16sp grey with no underline.
                for (i in tabViews.indices) {
                    if (i == position) {
                        tabViews[i].findViewById<TextView>(R.id.tvTitle).textSize = 21f
                        tabViews[i].findViewById<View>(R.id.view_recommend_underline)
                            .visibility = View.VISIBLE
                        tabViews[i].findViewById<TextView>(R.id.tvTitle)
                            .setTextColor(Color.BLACK)

                        // The selected tab's dot is hidden whatever the flag; dots on other tabs
                        // are never shown again here.
                        tabViews[i].findViewById<View>(R.id.vRedRound).visibility = View.GONE
                        // 判断是否要显示红点，切换到该vp的时候就要把红点取消掉
                        if (isShowRed.element) {
                            PrefsUtil.putUserValue(
                                context,
                                "home_tab_red_find_friend_show_" + list[i].code, false
                            )
                        }
                    } else {
                        tabViews[i].findViewById<TextView>(R.id.tvTitle).textSize = 16f
                        tabViews[i].findViewById<View>(R.id.view_recommend_underline)
                            .visibility = View.INVISIBLE
                        tabViews[i].findViewById<TextView>(R.id.tvTitle)
                            .setTextColor(context.resources.getColor(R.color.color_A1ABBE))

                        // 判断是否要显示红点
                        if (isShowRed.element) {
                            // Checks whether any unselected tab still holds an unseen flag.
                            // Example: after tab 1 is visited, tab 2 still keeps hasRed true;
                            // after tab 2 is visited, nothing does.
                            if (PrefsUtil.getUserValue(
                                    context,
                                    "home_tab_red_find_friend_show_" + list[i].code, true
                                ) as Boolean
                            ) {
                                hasRed = true
                            }
                        }
                    }
                }
                // Once no unseen tab remains, isShowRed falls to false and later selections stop
                // writing prefs or notifying the main service.
                if (isShowRed.element) {
                    isShowRed.element = hasRed
                    PrefsUtil.putUserValue(
                        context,
                        "home_tab_red_find_friend_show",
                        hasRed
                    )
                    LinkHelper.mainService?.navigateTo("chatrooms", hasRed)
                }
                if (tabViews[position].tag == "appearanceMath") {
                    viewBinding.noScrollViewPager.isUserInputEnabled = false
                    viewBinding.ivSecond.visibility = View.GONE
                    viewBinding.ivThird.visibility = View.GONE
                    viewBinding.ivFirst.visibility = filterVisibility
                    // Tells the appearance page it is visible again each time it is selected.
                    fragments[position].onHiddenChanged(false)
                } else if (tabViews[position].tag == "chatroom") {
                    viewBinding.noScrollViewPager.isUserInputEnabled = true
                    // The chatroom tab shows ivSecond only when the room config enabled room
                    // opening.
                    viewBinding.ivSecond.visibility = if (roomEnabled) View.VISIBLE else View.GONE
                    viewBinding.ivThird.visibility = View.VISIBLE
                    viewBinding.ivFirst.visibility = View.GONE
                } else if (tabViews[position].tag == "videoList") {
                    viewBinding.noScrollViewPager.isUserInputEnabled = true
                    hide(viewBinding.ivSecond)
                    hide(viewBinding.ivThird)
                    hide(viewBinding.ivFirst)
                }
            }
        })

        // Started after the pager is set up, because its result reads the pager's current item.
        fetchApolloFilterType(list)

        launch {
            // On a non-null config, roomEnabled is stored for later selections and ivSecond is
            // shown at once if the chatroom page is already current.
            AppMemory.getRoomConfig()?.let {
                roomEnabled = it.openRoomEnable
                if (roomEnabled && list[viewBinding.noScrollViewPager.currentItem].code == "chatroom") {
                    viewBinding.ivSecond.visibility = View.VISIBLE
                }
            }
        }

        // Marked last, after tabs, fragments and adapter are all in place.
        vpInitialized = true
    }


    fun openAppearanceFilter() {
        // Logs a tracking event before opening the appearance filter screen.
        Tracker.event("vccHMn2JbdAUUzO8")
        context.startActivity(Intent(context, AppearanceMatchFilterActivity::class.java))
    }


    /**
     * 打开聊天室
     */
    fun openChatRoom() {
        ARouter.getInstance()
            .build("/chatroommodule/chatroomActivity")
            .navigation()
    }
    fun onChatRoomEntryClick() {
        // Returns without action whenever canClick(500L) is false.
        if (!canClick(500L)) {
            return
        }
        // Only a FragmentActivity context continues past this point.
        if (context == null || context !is FragmentActivity) {
            return
        }
        Tracker.eventWithParams(
            "4LCedxkeCzjAtcjI",
            EventParams().put("Createentry", "聊天室页")
        )
        // When teenager mode is on, only its close dialog is shown and no room request is made.
        teenagerOpen = UserManager.getInstance().userInfo.isTeenagerOpen
        if (teenagerOpen) {
            TeenagerModeManager.getInstance().showCloseDialog(context)
        } else {
            val floatingWindow =
                FloatingWindowManager.findWindow("floating_chat_room")
            // An existing floating chat-room window means a room is already open: a user whose
            // room role is "1" has a GiftEvent posted and the window dismissed, and anyone else
            // gets a toast. No new room is requested either way.
            if (floatingWindow != null) {
                val chatRoomMo: ChatRoomModel? = LinkHelper.roomService?.getCurrentRoom()
                if (chatRoomMo?.userInfo?.roomRole == "1") {
                    EventBus.getDefault().post(GiftEvent())
                    FloatingWindowManager.dismiss("floating_chat_room")
                } else {
                    AppContextHolder.getContext().showToast("您当前已在房间中")
                }
                return
            }
            // The progress dialog opened here is dismissed in both showMessage and onSuccess.
            showProgress("加载中...")
            // The request runs on the IO scheduler and its callbacks come back on the main thread,
            // where the dialog and navigation calls run.
            ApiClient.getInstance().roomBuild
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseResponseObserver<ChatRoomBuildModel?>() {
                    override fun showMessage(code: Int, message: String) {
                        super.showMessage(code, message)
                        dismissProgress()
                        // Error code 11430 routes to the real-name authentication screen instead
                        // of showing the message; any other non-empty message is shown as a toast.
                        if (code == 11430) {
                            ARouter.getInstance()
                                .build("/chatroom/RealNameAuthenticationActivity")
                                .navigation()
                        } else if (!TextUtils.isEmpty(message)) {
                            ToastUtils.show(context, message)
                        }
                    }

                    override fun onSuccess(model: ChatRoomBuildModel?) {
                        // The token and authType are passed on to the room-build screen; a null
                        // model only closes the progress dialog.
                        if (model != null) {
                            val token = model.token
                            ARouter.getInstance()
                                .build("/chatroommodule/chatroomBuildActivity")
                                .withString("token", token)
                                .withString("authType", model.authType)
                                .navigation()
                        }
                        dismissProgress()
                    }
                })
        }
    }

    /**
     * Forwards one hidden state to every page fragment, whether or not it is the current one.
     */
    fun dispatchFragmentsHidden(hidden: Boolean) {
        fragments.forEachIndexed { _, fragment ->
            fragment.onHiddenChanged(hidden)
        }
    }

    fun refreshAppearanceTab() {
        // Acts only after initVp and only when the current page's tab is the appearance one; then
        // that fragment is told it is visible.
        if (vpInitialized &&
            tabViews[viewBinding.noScrollViewPager.currentItem].tag == "appearanceMath"
        ) {
            fragments[viewBinding.noScrollViewPager.currentItem].onHiddenChanged(false)
        }
    }

    private fun fetchApolloFilterType(list: List<FindFriendVpConfig>) {
        launch {
            // Every failure becomes a response, so the code below only needs to check
            // isSuccessful.
            val response = try {
                val response = CheeseRepository.fetchAppearanceMatchConfig()
                // A 401 that comes back as a response logs the user out, and the response is still
                // passed on and read below.
                if (response.code() == 401) {
                    AuthManager.logout()
                }
                response
            } catch (e: Exception) {
                e.printStackTrace()
                // The chosen message only ends up in the body of the synthetic 400 response, which
                // the code below does not read.
                val errmsg = when (e) {
                    is HttpException -> {
                        if (e.code() == 401) "登录超时，请重新授权登录" else "${e.code()} ${e.message()}"
                    }
                    is SocketTimeoutException -> {
                        "请求超时，请检查网络连接"
                    }
                    is IOException -> "请求失败，请检查网络连接"
                    is JsonIOException, is JsonParseException, is JsonSyntaxException -> {
                        "请求数据异常，请稍后再试"
                    }
                    else -> "网络异常"
                }
                // A 400 error response makes isSuccessful false, so the filter visibility stays as
                // it was.
                Response.error<ApolloFilterMatchModel>(
                    400,
                    ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), errmsg)
                )
            }
            val model: ApolloFilterMatchModel? = response.body()
            if (response.isSuccessful && model is ApolloFilterMatchModel) {
                if (model.openFilterEntrance == 1) {
                    filterVisibility = View.VISIBLE
                }
                // Applies the result at once only if the appearance page is current; otherwise
                // onPageSelected applies filterVisibility later.
                if (list[viewBinding.noScrollViewPager.currentItem].code == "appearanceMath") {
                    viewBinding.ivFirst.visibility = filterVisibility
                }
            }
        }
    }

    /**
     * Maps the keys "appearance" and "room" to the first tab tagged "appearanceMath" or
     * "chatroom". Any other key, or a missing tab, leaves the page unchanged, as does a call made
     * before initVp while tabViews is still empty.
     */
    fun selectTabByKey(key: String?) {
        if (key == "appearance") {
            for (i in tabViews.indices) {
                if (tabViews[i].tag == "appearanceMath") {
                    viewBinding.noScrollViewPager.currentItem = i
                    return
                }
            }
        } else if (key == "room") {
            for (i in tabViews.indices) {
                if (tabViews[i].tag == "chatroom") {
                    viewBinding.noScrollViewPager.currentItem = i
                    return
                }
            }
        }
    }
}
