/*
 * Runs a two-card matching screen where the user likes, dislikes or sends a heart gift to profiles
 * queued in the view model's card list. Two recycled card views are inflated lazily from view
 * stubs, and their elevation decides which one is on top. The top card always shows cards[0] and
 * the card beneath shows cards[1]. When a card is wiped away, the view model records the choice
 * and the head of the list is removed. The wiped view is then rebound to the next profile
 * underneath, and more users are fetched as the queue drains. A floating button group fades in and
 * out as the top card scrolls, and free-like counters, reward ads and a profile-completion dialog
 * are kept in sync with shared state.
 */
package cn.lansarex.cpmodule.views

import android.animation.ValueAnimator
import android.app.Activity
import android.os.SystemClock
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import cn.lansarex.cpmodule.R
import cn.lansarex.cpmodule.databinding.FragmentAppearanceMatchBinding
import cn.lansarex.cpmodule.dialog.MatchFriendDialog
import cn.lansarex.cpmodule.viewModels.AppearanceMatchVM
import cn.lansarex.commlib.arouter.IDalsaLiaService
import cn.lansarex.commlib.call.ICallService
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.manager.AppMemory
import cn.lansarex.commlib.model.AdRewardModel
import cn.lansarex.commlib.model.AppearanceMatchFreeLoveLookNum
import cn.lansarex.commlib.model.FaceScoreModel
import cn.lansarex.commlib.model.ImageWatcherModel
import cn.lansarex.commlib.model.UserMomentPhoto
import cn.lansarex.commlib.routermatch.IMatchCallService
import cn.lansarex.commlib.tracking.EventParams
import cn.lansarex.commlib.tracking.Tracker
import cn.lansarex.commlib.ui.UserVoicePlayView
import cn.lansarex.commlib.user.toSquareMiniUrl
import cn.lansarex.commlib.utils.ImagePreviewLauncher
import cn.lansarex.commlib.widgets.FlowLayout
import cn.lansarex.commlib.widgets.dialog.NewMatchSuccessDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavivex.base.ext.appendSpan
import com.quavivex.base.ext.dpToPx
import com.quavivex.base.ext.dpToPxFloat
import com.quavivex.base.ext.hideView
import com.quavivex.base.ext.loadImageFull
import com.quavivex.base.ext.loadUrlAdjustHeight
import androidx.core.animation.doOnEnd
import com.quavivex.base.ext.setDrawables
import com.quavivex.base.ext.setupAdapter
import com.quavivex.base.log.AppLogger as Logger
import com.quavivex.base.mvvm.BaseMvvmFragment
import com.quavivex.base.res.getColor
import com.quavivex.base.res.getDrawable
import com.quavivex.base.ui.listener.TouchFeedbackListener
import com.quavivex.base.ui.wipe.WipeCardLayout
import kotlinx.coroutines.launch
import java.util.ArrayList

class AppearanceMatchFragment : BaseMvvmFragment<FragmentAppearanceMatchBinding, AppearanceMatchVM>() {
    /**
     * One of the two reusable card views, created on first need; after each fetch it is swapped so
     * that it is the top view. Its tag holds the bound user's id.
     */
    private var firstCard: View? = null
    /**
     * The other reusable card view, holding cards[1]; it stays null until at least two cards have
     * been loaded once.
     */
    private var secondCard: View? = null
    /**
     * Dialog created by showMatchDialogIfNeeded or initData; onResume and onHiddenChanged either
     * dismiss it or re-arm its click handling.
     */
    private var matchDialog: MatchFriendDialog? = null
    /**
     * Host for matchDialog, obtained once from stubEmpty and reused for every later dialog.
     */
    private var dialogContainer: FrameLayout? = null
    /**
     * Set in initData so onHiddenChanged refreshes users only after the first load has been
     * requested.
     */
    private var dataRequested = false
    private var avatarAnim: Animation? = null
    /**
     * Running fade-out of the right button group; kept so a later show request can reverse it from
     * its current alpha.
     */
    private var fadeAnimator: ValueAnimator? = null
    /**
     * Earliest elapsed-realtime moment at which isClickAllowed will pass again, not the time of
     * the last click.
     */
    private var lastClickTime: Long = 0

    override fun initView() {
        super.initView()
        binding.setViewModel(viewModel)
        binding.ivBackground.loadImageFull(UserManager.getInstance().avatar)
        context?.let {
            avatarAnim = AnimationUtils.loadAnimation(it, R.anim.anim_appearance_user_avatar)
        }

        binding.wipeCardLayout.apply {
            // CardWipeHelper receives the like and dislike icons; its min and max elevations are
            // also used below to tell the top card from the bottom one.
            cardAnimStyle = CardWipeHelper(binding.ivLike, binding.ivDislike)
            onWipeListener = object : WipeCardLayout.OnWipeListener {
                override fun isWipeEnabled(): Boolean {
                    return false
                }

                override fun onWiped(direction: Int, wipedCard: View?) {
                    //更新下是否可以查看浪漫卡
                    viewModel.freeLoveNum.value = (viewModel.freeLoveNum.value as AppearanceMatchFreeLoveLookNum).apply {
                        watchable = false
                    }
                    //卡片已左右滑动完毕
                    if (viewModel.cards.size > 0) {
                        // The argument cards[0] is read when the coroutine starts, and
                        // viewModelScope's immediate main dispatcher starts it before the removeAt
                        // call below. That way the wiped profile is the one reported.
                        viewModel.viewModelScope.launch {
                            // direction > 0 counts as a like; a non-null result is the matched
                            // user, who gets a success dialog with a chat shortcut.
                            viewModel.wipeCard(direction > 0, viewModel.cards[0])?.let {
                                // 匹配成功
                                NewMatchSuccessDialog(it.avatar, it.nickName) {
                                    // 聊一聊
                                    viewModel.sendMessage(it.userId.toString(), it.nickName, it.avatar)
                                }.show(this@AppearanceMatchFragment)
                            }
                        }
                    }
                    //删除当前左右滑动的卡片
                    val topCard: View?
                    val bottomCard: View?
                    if (firstCard == wipedCard) {
                        topCard = secondCard
                        bottomCard = firstCard
                    } else {
                        topCard = firstCard
                        bottomCard = secondCard
                    }
                    //停滞语音播放
                    wipedCard?.findViewById<UserVoicePlayView>(R.id.userVoicePlay)?.stopPlayback()

                    val ivNoLike = topCard?.findViewById<ImageView>(R.id.ivNoLike)
                    val scrollView = topCard?.findViewById<NestedScrollView>(R.id.scrollView)
                    if (ivNoLike != null && scrollView != null) {
                        // Recomputes the floating button state for the newly exposed top card at
                        // its current scroll position.
                        scrollView.setRightIcons(ivNoLike)
                    }
                    if (viewModel.cards.size > 0) {
                        viewModel.cards.removeAt(0)
                    }
                    // After removal, the old cards[1] is now at the head and is reported as shown.
                    if (viewModel.cards.size > 0) {
                        viewModel.onCardShown(viewModel.cards[0])
                    }
                    // Example: with three cards left after removal, the reused view shows
                    // cards[1]; with only one left, there is nothing to put underneath, so the
                    // view is hidden.
                    if (viewModel.cards.size > 1 && bottomCard != null) {
                        bottomCard.bindCard(viewModel.cards[1])
                    } else {
                        bottomCard.hideView()
                    }
                    if (viewModel.cards.size == 0) {
                        binding.groupEmpty.visibility = View.GONE
                    }
                    // Prefetches when the queue drops to exactly 10 or exactly 5, so each
                    // threshold triggers one non-refresh load per pass.
                    if (viewModel.cards.size == 10 || viewModel.cards.size == 5) {
                        fetchMatchUsers(false)
                    }
                    // Only likes count toward the match dialog's threshold.
                    if (direction > 0) showMatchDialogIfNeeded()
                }
            }
        }
        // When the view model asks to clear, both card views and the floating button group are
        // hidden; the views are kept for reuse.
        viewModel.clearCard.observe(this) {
            if (it) {
                firstCard?.visibility = View.GONE
                secondCard?.visibility = View.GONE
                binding.groupEmpty.visibility = View.GONE
            }
        }
        // true shows the content group and starts the background avatar animation; false hides it
        // and stops the animation.
        viewModel.loadUser.observe(this) {
            if (it) {
                binding.ivBackground.setAnimation(avatarAnim)
                binding.groupContent.visibility = View.VISIBLE
                avatarAnim?.start()
            } else {
                binding.groupContent.visibility = View.GONE
                binding.ivBackground.clearAnimation()
            }
        }
        viewModel.freeLoveNum.observe(this) {
            // The tip is rebuilt only while a reward video can still be watched. For example,
            // awardCount 3, watchedCount 1 and maxWatchCount 5 give a highlighted "3次免费" with "
            // （1/5)". When the object is not watchable, the previous tip is left as is.
            if (it.watchable) {
                viewModel.freeLoveTip.value = SpannableStringBuilder()
                    .appendSpan(-1, "看视频领取")
                    .appendSpan(resources.getColor(R.color.color_FFE98B), "${it.awardCount}次免费")
                    .appendSpan(-1, "发送心动次数")
                    .appendSpan(-1, " （${it.watchedCount}/${it.maxWatchCount})")
            }
        }
    }

    override fun initData() {
        super.initData()
        dataRequested = true
        viewModel.fetchFreeLoveNum()
        viewModel.viewModelScope.launch {
            // Opens the match dialog on start only when both the view model check and the dialog's
            // like-limit check agree.
            if (viewModel.checkShowMatchDialog() && MatchFriendDialog.isLikeLimitReached()) {
                activity?.let {
                    if (dialogContainer == null) {
                        dialogContainer = binding.stubEmpty.obtainView {
                            FrameLayout(it).apply {
                                // A 300dp elevation keeps the dialog container above both cards,
                                // whose elevations come from CardWipeHelper.
                                elevation = dpToPxFloat(300)
                            }
                        } as FrameLayout
                    }
                    matchDialog = MatchFriendDialog.createDialog(it, dialogContainer)
                }
            }
        }
        fetchMatchUsers(false)
    }

    /**
     * Loads a page of users, then makes sure card views exist for cards[0] and cards[1] and binds
     * them. When the load reports false, the existing cards are left untouched.
     */
    private fun fetchMatchUsers(isRefresh: Boolean) {
        viewModel.viewModelScope.launch {
            if (!viewModel.loadMatchUsers(isRefresh)) return@launch

            // Keeps firstCard pointing at the view on top, so cards[0] is bound to it.
            if (currentTopCard() != firstCard) {
                val top = secondCard
                secondCard = firstCard
                firstCard = top
            }

            if (firstCard == null) {
                // On first use, the top card is inflated from stubLoading and its three action
                // buttons get touch feedback and this fragment's click routing.
                firstCard = binding.stubLoading.viewStub?.inflate()
                arrayOf(
                    R.id.ivNoLike,
                    R.id.ivCardiacJump,
                    R.id.ivLike
                ).forEach {
                    firstCard!!.findViewById<View>(it).apply {
                        setOnTouchListener(TouchFeedbackListener())
                        setOnClickListeners(this)
                    }
                }
            }
            firstCard?.visibility = View.VISIBLE
            val firstModel = viewModel.cards[0]
            firstCard?.apply {
                // Elevation is only initialised on a fresh view; a reused view keeps whatever
                // elevation the wipe animation left it.
                if (elevation == 0f) elevation = CardWipeHelper.maxElevation
                bindCard(firstModel)
                // Posted so the scroll view has been laid out before its listener and first icon
                // check read its height and the button position.
                post {
                    loadFirstCardScroll()
                }
            }
            if (viewModel.cards.size > 1) {
                if (secondCard == null) {
                    // The bottom card is inflated from stubError and wired like the top card. This
                    // happens only when a second profile exists.
                    secondCard = binding.stubError.viewStub?.inflate()
                    arrayOf(
                        R.id.ivNoLike,
                        R.id.ivCardiacJump,
                        R.id.ivLike
                    ).forEach {
                        secondCard!!.findViewById<View>(it).apply {
                            setOnTouchListener(TouchFeedbackListener())
                            setOnClickListeners(this)
                        }
                    }
                }
                secondCard?.visibility = View.VISIBLE
                val secondModel = viewModel.cards[1]
                secondCard?.apply {
                    if (elevation == 0f) elevation = CardWipeHelper.minElevation
                    bindCard(secondModel)
                    post {
                        loadSecondCardScroll()
                    }
                }
            }

            // Only the top profile is reported as shown here; the bottom one is reported when it
            // moves to the top in onWiped.
            viewModel.onCardShown(firstModel)
        }
    }

    /**
     * Attaches a scroll listener to the top card that keeps the floating button group in step with
     * the in-card buttons. An extra check is run 200 ms later.
     */
    private fun loadFirstCardScroll() {
        val ivNoLike = firstCard!!.findViewById<ImageView>(R.id.ivNoLike)
        val scrollView = firstCard!!.findViewById<NestedScrollView>(R.id.scrollView)
        scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
            logIcons("card1", "card2", firstCard, secondCard)
            scrollView.setRightIcons(ivNoLike)
        })
        // A delayed second check catches the layout after images and tags have resized the card.
        scrollView.postDelayed({
            scrollView.setRightIcons(ivNoLike)
        }, 200L)
    }

    /**
     * Same scroll wiring for the second card, without the delayed check.
     */
    private fun loadSecondCardScroll() {
        val ivNoLike = secondCard!!.findViewById<ImageView>(R.id.ivNoLike)
        val scrollView = secondCard!!.findViewById<NestedScrollView>(R.id.scrollView)
        scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
            logIcons("card2", "card1", secondCard, firstCard)
            scrollView.setRightIcons(ivNoLike)
        })
    }

    /**
     * Debug log of both cards' elevations, printed on every scroll change; a null card is logged
     * as 0.
     */
    private fun logIcons(tag: String, otherTag: String, card: View?, otherCard: View?) {
        Logger.d(
            "showOrHideRightIcons $tag:${card?.elevation ?: 0f}  $otherTag : ${otherCard?.elevation ?: 0f}"
        )
    }

    /**
     * The floating group is hidden once the visible bottom edge passes the in-card dislike button
     * by 20dp. Example: scrollY 400 and height 1200 give 1600; with ivNoLike.top 1500 and 20dp as
     * 60px, 1600 > 1560, so the group is hidden.
     */
    private fun NestedScrollView.setRightIcons(ivNoLike: ImageView) {
        showOrHideRightIcons(scrollY + height > ivNoLike.top + dpToPx(20))
    }

    /**
     * Fills a card view with one profile and clears leftovers from the previous one. The tag is
     * set first because loadUserMoment and the load-more callback find the card by this user id.
     */
    private fun View.bindCard(mdl: FaceScoreModel) {
        tag = mdl.userId
        // The moments section stays hidden until loadUserMoment has items to show for this user.
        findViewById<Group>(R.id.groupDynamic).visibility = View.GONE

        loadUserMoment(mdl)

        val scrollView: NestedScrollView = findViewById(R.id.scrollView)
        // A reused view may still be scrolled from the previous profile, so it is reset to the
        // top.
        scrollView.scrollTo(0, 0)

        val userVoicePlay: UserVoicePlayView = findViewById(R.id.userVoicePlay)
        if (TextUtils.isEmpty(mdl.voice)) {
            userVoicePlay.visibility = View.GONE
        } else {
            userVoicePlay.visibility = View.VISIBLE
            userVoicePlay.bind(mdl.gender, mdl.duration, mdl.voice!!)
            userVoicePlay.setAppearanceTrack(mdl.userId.toString())
            // Playback is refused (intercept returns true) while a match call or any other call is
            // active; a missing service counts as no call.
            userVoicePlay.interceptorListener = object : UserVoicePlayView.PlayInterceptor {
                override fun intercept(): Boolean {
                    val callService = ARouter.getInstance()
                        .navigation(IMatchCallService::class.java)
                    val isCalling = callService?.isInMatchCall() ?: false
                    if (isCalling) {
                        return true
                    }
                    val iCallService = ARouter.getInstance()
                        .navigation(ICallService::class.java)
                    return iCallService?.isCallActive() ?: false
                }
            }
        }
        findViewById<ImageFilterView>(R.id.ifvUserAvatar).loadImageFull(mdl.avatar)
        findViewById<View>(R.id.vOnLine).visibility = if (mdl.onlineStatus == 1) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tvUserName).text = mdl.nickName
        findViewById<TextView>(R.id.tvRealCertification).visibility = if (mdl.realCheck) View.VISIBLE else View.GONE

        // Gender 1 selects the first colour, icon and background set; every other value selects
        // the second set.
        findViewById<TextView>(R.id.tvGender).apply {
            text = mdl.age.toString()
            setTextColor(
                getColor(if (mdl.gender == 1) R.color.color_FF3593FC else R.color.color_FFF9537F)
            )
            setDrawables(
                if (mdl.gender == 1) R.drawable.match_user_gender_nan else R.drawable.match_user_gender_nv,
                0, 0, 0
            )
            background = getDrawable(if (mdl.gender == 1) R.drawable.match_user_bg_nan else R.drawable.match_user_bg_nv)
        }
        findViewById<ImageFilterView>(R.id.ifvUserBg).loadImageFull(mdl.homeBgImageUrl)
        findViewById<TextView>(R.id.tvFindFriend).apply {
            if (!TextUtils.isEmpty(mdl.memo)) {
                visibility = View.VISIBLE
                text = mdl.memo
            } else visibility = View.GONE
        }
        //基本信息
        findViewById<FlowLayout>(R.id.flBaseInfo1).apply {
            removeAllViews()
            viewModel.schoolText(mdl)?.let {
                addTag(R.mipmap.ic_school, it)
            }
            if (!TextUtils.isEmpty(mdl.companyName) && !TextUtils.isEmpty(mdl.occupation))
                addTag(R.mipmap.ic_job, "${mdl.occupation} • ${mdl.companyName}")
        }
        findViewById<FlowLayout>(R.id.flBaseInfo2).apply {
            removeAllViews()
            viewModel.schoolText(mdl)?.let {
                addTag(R.mipmap.ic_school, it)
            }
            if (!TextUtils.isEmpty(mdl.companyName) && !TextUtils.isEmpty(mdl.occupation))
                addTag(R.mipmap.ic_job, "${mdl.occupation} • ${mdl.companyName}")
            if (!TextUtils.isEmpty(mdl.livingCityName))
                addTag(R.mipmap.ic_where_live, mdl.livingCityName)
            if (!TextUtils.isEmpty(mdl.homeCityName))
                addTag(R.mipmap.ic_where_people, "${mdl.homeCityName}人")
            viewModel.yearPayText(mdl)?.let {
                addTag(R.mipmap.ic_year_pay, it)
            }
            if (mdl.carAssetsType == 1) addTag(R.mipmap.ic_car, "有辆车")
            if (!TextUtils.isEmpty(mdl.astro))
                addTag(viewModel.astroIndex(mdl.astro!!), mdl.astro!!)
            mdl.height?.let {
                addTag(R.mipmap.ic_height, "${it}cm")
            }
            mdl.weight?.let {
                addTag(R.mipmap.ic_weight, "${it}kg")
            }
            if (mdl.houseAssetsType == 1) addTag(R.mipmap.ic_house, "有房产")
            if (!TextUtils.isEmpty(mdl.loveGoalName)) addTag(R.mipmap.ic_love_goal, mdl.loveGoalName)
        }
        //旅行
        findViewById<Group>(R.id.groupTravel).visibility = View.GONE
        //兴趣照片
        findViewById<Group>(R.id.groupHobbyImage).visibility = View.GONE
        //生活照片
        findViewById<Group>(R.id.groupLife).visibility = View.GONE
        // Every photo goes into dataList, but only the first photo of each type 1, 2 or 3 is
        // shown. Its click opens the preview at its index in the full list. Example: types [2, 1,
        // 1] show index 1 for type 1 and index 0 for type 2.
        mdl.userPhotoList?.let { list ->
            if (list.size > 0) {
                var isLifeShow = false
                var isTravelShow = false
                var isHobbyShow = false
                val dataList = arrayListOf<ImageWatcherModel>()
                list.forEachIndexed { index, mdl ->
                    val model = ImageWatcherModel()
                    model.imgUrl = mdl.url
                    model.textDesc = mdl.photoDesc
                    dataList.add(model)
                    when (mdl.type) {
                        1 -> {
                            //生活
                            if (!isLifeShow) {
                                isLifeShow = true
                                findViewById<Group>(R.id.groupLife).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.tvLifeInfo).text = mdl.photoDesc
                                val ifvLife = findViewById<ImageFilterView>(R.id.ifvLife)
                                ifvLife.loadUrlAdjustHeight(mdl.url)
                                // The click runs after the loop has finished, so the preview
                                // receives the complete dataList, not just the part built so far.
                                ifvLife.setOnClickListener {
                                    openPreview(dataList, index)
                                }
                            }
                        }
                        2 -> {
                            //兴趣
                            if (!isHobbyShow) {
                                isHobbyShow = true
                                findViewById<Group>(R.id.groupHobbyImage).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.tvHobbyInfo).text = mdl.photoDesc
                                val ifvHobby = findViewById<ImageFilterView>(R.id.ifvHobby)
                                ifvHobby.loadUrlAdjustHeight(mdl.url)
                                // Hobby and travel photos open the preview without the tracking
                                // ids used for type 1 photos.
                                ifvHobby.setOnClickListener {
                                    this@AppearanceMatchFragment.context?.let { ctx ->
                                        ImagePreviewLauncher.openPreview(ctx, dataList, index)
                                    }
                                }
                            }
                        }
                        3 -> {
                            //旅行
                            if (!isTravelShow) {
                                isTravelShow = true
                                findViewById<Group>(R.id.groupTravel).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.tvTravelInfo).text = mdl.photoDesc
                                val ifvTravel = findViewById<ImageFilterView>(R.id.ifvTravel)
                                ifvTravel.loadUrlAdjustHeight(mdl.url)
                                ifvTravel.setOnClickListener {
                                    this@AppearanceMatchFragment.context?.let { ctx ->
                                        ImagePreviewLauncher.openPreview(ctx, dataList, index)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        //兴趣爱好
        findViewById<FlowLayout>(R.id.flHobbyLabel).apply {
            removeAllViews()
            // The hobby group is shown only when tagList has entries; a null or empty list hides
            // it.
            if (mdl.tagList != null && mdl.tagList!!.isNotEmpty()) {
                this@bindCard.findViewById<Group>(R.id.groupHobby).visibility = View.VISIBLE
                mdl.tagList!!.forEach {
                    addHobbyTag(it.color, it.colorWord, it.name)
                }
            } else this@bindCard.findViewById<Group>(R.id.groupHobby).visibility = View.GONE
        }
        //查看动态
        findViewById<TextView>(R.id.tvMineDynamic).setOnClickListener {
            ARouter.getInstance()
                .build("/minemodule/personal/PersonalActivity")
                .withString("currentPersonId", mdl.userId.toString())
                .withBoolean("isShowDynamicFragment", true)
                .navigation()
        }
        // AppMemory.cachedInt is the shared free-like count; 0 hides the badge, and values above
        // 99 are shown as "99+".
        val freeLoveNum = AppMemory.cachedInt
        if (freeLoveNum == 0) {
            findViewById<TextView>(R.id.tvFreeLoveIcon)?.visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tvFreeLoveIcon)?.text =
                "今日免费心动${if (freeLoveNum > 99) "99+" else freeLoveNum.toString()}次"
            findViewById<TextView>(R.id.tvFreeLoveIcon)?.visibility = View.VISIBLE
        }
    }

    /**
     * Opens the image preview with three fixed tracking ids; it does nothing once the fragment has
     * no context.
     */
    private fun openPreview(list: ArrayList<ImageWatcherModel>, position: Int) {
        val context = context ?: return
        ImagePreviewLauncher.openPreviewWithTrack(context,
            list,
            position,
            "pqLPXKCmEtyrYJq7",
            "6kTHAdPHz7k1fvfM",
            "Tt1LSyQ8tx95mYWe")
    }

    /**
     * Loads the next page of moments for a profile and appends it to that card's list. The card is
     * looked up again after loading because the view may have been rebound to someone else; if
     * neither card still carries this user id, nothing is shown.
     */
    private fun loadUserMoment(mdl: FaceScoreModel) {
        viewModel.viewModelScope.launch {
            val items = viewModel.loadMoments(mdl)
            val card = findCardByUserId(mdl.userId)
            val recycler = card?.findViewById<RecyclerView>(R.id.dynamicRecycler)
            // Item animations are turned off, so the full notifyDataSetChanged below does not
            // animate every row.
            recycler?.itemAnimator = null
            val adapter = recycler?.adapter
            if (items != null && adapter != null) {
                card?.findViewById<Group>(R.id.groupDynamic)?.visibility = View.VISIBLE
                val mAdapter = adapter as MomentAdapter
                mAdapter.loadMoreModule.loadMoreComplete()
                // A recycled adapter that last held another user is emptied before the new page is
                // added; pages for the same user are appended.
                if (mAdapter.lastUserId != mdl.userId) {
                    mAdapter.lastUserId = mdl.userId
                    mAdapter.data.clear()
                }
                mAdapter.data.addAll(items)
                mAdapter.notifyDataSetChanged()
            } else if (items != null && adapter == null) {
                card?.findViewById<Group>(R.id.groupDynamic)?.visibility = View.VISIBLE
                // With no adapter yet, one is created and attached with setupAdapter; its
                // load-more listener is set only when a context is available.
                MomentAdapter(items).apply {
                    lastUserId = mdl.userId
                    this@AppearanceMatchFragment.context?.let {
                        recycler?.let { rv -> setupAdapter(this, it, rv) }
                        loadMoreModule.setOnLoadMoreListener {
                            // Load-more uses the model currently bound to the card, taken through
                            // its tag, and falls back to the original model. A momentOffset of 0
                            // means no further pages and ends loading.
                            val current = viewModel.cards.firstOrNull { it.userId == card?.tag } ?: mdl
                            if (current.momentOffset == 0)
                                loadMoreModule.loadMoreEnd(true)
                            else
                                loadUserMoment(current)
                        }
                    }
                }
            } else if (items == null && adapter != null) {
                // A failed load with momentOffset 0 just ends the spinner; otherwise it is marked
                // as failed so the adapter can offer a retry.
                if (mdl.momentOffset == 0)
                    (adapter as MomentAdapter).loadMoreModule.loadMoreComplete()
                else
                    (adapter as MomentAdapter).loadMoreModule.loadMoreFail()
            }
        }
    }

    /**
     * The card with the higher elevation is on top. A missing card counts as 0, and on a tie
     * firstCard wins.
     */
    private fun currentTopCard(): View? {
        return if ((secondCard?.elevation ?: 0f) > (firstCard?.elevation ?: 0f)) {
            secondCard
        } else {
            firstCard
        }
    }

    // hide 为 true 时淡出右侧按钮组，否则重新显示
    private fun showOrHideRightIcons(hide: Boolean) {
        // groupEmpty.tag is true only while the fade-out runs, so repeated hide calls during a
        // scroll do not start new animations.
        if (hide) {
            if (binding.groupEmpty.visibility == View.VISIBLE) {
                if (binding.groupEmpty.tag == true) {
                    return
                }
                fadeAnimator = ValueAnimator.ofFloat(1f, 0f).setDuration(200L)
                fadeAnimator!!.addUpdateListener {
                    val value = it.animatedValue as Float
                    binding.ivBadge.alpha = value
                    binding.ivClose.alpha = value
                    binding.ivGender.alpha = value
                }
                // The group is set to GONE only once the fade completes, and the tag and animator
                // are cleared together.
                fadeAnimator!!.doOnEnd {
                    binding.groupEmpty.visibility = View.GONE
                    binding.groupEmpty.tag = false
                    fadeAnimator = null
                }
                binding.groupEmpty.tag = true
                fadeAnimator!!.start()
            }
        } else if (binding.groupEmpty.visibility == View.GONE) {
            binding.groupEmpty.visibility = View.VISIBLE
            // When no free likes remain, the count label stays hidden even though the rest of the
            // group reappears.
            if (AppMemory.cachedInt == 0) {
                binding.tvName.visibility = View.GONE
            }
            val animator = ValueAnimator.ofFloat(0f, 1f).setDuration(200L)
            animator.addUpdateListener {
                val value = it.animatedValue as Float
                binding.ivBadge.alpha = value
                binding.ivClose.alpha = value
                binding.ivGender.alpha = value
            }
            animator.start()
        } else if (binding.groupEmpty.tag == true) {
            if (fadeAnimator != null) {
                val current = fadeAnimator!!.animatedValue as Float
                // Listeners are removed before cancel, because cancel ends the animation and would
                // otherwise run doOnEnd and hide the group.
                fadeAnimator!!.removeAllListeners()
                fadeAnimator!!.cancel()
                binding.groupEmpty.tag = false
                fadeAnimator = null
                // Example: cancelled at alpha 0.4, the group fades back from 0.4 to 1 over 200 ×
                // 0.6 = 120 ms.
                if (current < 1f) {
                    val animator = ValueAnimator.ofFloat(current, 1f)
                        .setDuration((200 * (1 - current)).toLong())
                    animator.addUpdateListener {
                        val value = it.animatedValue as Float
                        binding.ivBadge.alpha = value
                        binding.ivClose.alpha = value
                        binding.ivGender.alpha = value
                    }
                    animator.start()
                }
            }
        }
    }

    /**
     * Matches a user id against the tag set by bindCard; null means neither card currently shows
     * that user.
     */
    private fun findCardByUserId(userId: Long): View? {
        return when {
            firstCard?.tag == userId -> firstCard
            secondCard?.tag == userId -> secondCard
            else -> null
        }
    }

    /**
     * incrementLikeCount returning true means the dialog should open now; the container is created
     * on first use just as in initData.
     */
    private fun showMatchDialogIfNeeded() {
        if (MatchFriendDialog.incrementLikeCount()) {
            activity?.let {
                if (dialogContainer == null) {
                    dialogContainer = binding.stubEmpty.obtainView {
                        FrameLayout(it).apply {
                            elevation = dpToPxFloat(300)
                        }
                    } as FrameLayout
                }
                matchDialog = MatchFriendDialog.createDialog(it, dialogContainer)
            }
        }
    }

    /**
     * Card buttons and right-side buttons share actions and differ only in the tracking id they
     * send.
     */
    override fun onClick(viewId: Int) {
        super.onClick(viewId)
        when (viewId) {
            R.id.ivNoLike -> dislikeCard("oclRkwWCSIbPmqFf")
            R.id.ivRightNoLike -> dislikeCard("qv4Rp9IBCNvNVih1")
            R.id.ivLike -> likeCard("ieDiRS4PAnsM7d4c")
            R.id.ivRightLike -> likeCard("vuu0h3Brm0714txv")
            R.id.ivCardiacJump -> sendHeartGift("4DRxGsbdwOa1i1Lb")
            R.id.ivRightCardiacJump -> sendHeartGift("Uj2IPex7SLqtPgv5")
            R.id.tvGoLookVideo -> {
                // The reward ad needs an Activity; without one, the tap does nothing.
                if (context is Activity) {
                    val iservice = ARouter.getInstance().navigation(IDalsaLiaService::class.java)
                    iservice?.showRewardAd(context as Activity,
                        "faceMatch",
                        null,
                        null,
                        null,
                        object : IDalsaLiaService.OnRewardListener {
                            override fun onReward(model: AdRewardModel?) {
                                // Gift counts are summed into the shared free-like count. For
                                // example, gifts of 2 and 3 raise it by 5, and a null model adds
                                // 0.
                                var addCount = 0
                                val gifts = model?.gifts
                                if (model != null && gifts != null) {
                                    gifts.forEach {
                                        addCount += it.count
                                    }
                                }
                                AppMemory.cachedInt = AppMemory.cachedInt + addCount
                                viewModel.freeLoveNum.value = (viewModel.freeLoveNum.value as AppearanceMatchFreeLoveLookNum).apply {
                                    if (model != null) {
                                        this.watchedCount = model.watchedCount
                                        this.maxWatchCount = model.maxWatchCount
                                        this.awardCount = model.awardCount
                                    }
                                    // watchable is recomputed even when model is null. Example: 4
                                    // watched of a maximum of 5 keeps the offer on, while 5 of 5
                                    // turns it off.
                                    watchable = watchedCount < maxWatchCount
                                }
                            }
                        })
                }
            }
        }
    }

    /**
     * A null from skips tracking; sendHeartGift uses this because it has already sent its own
     * event. Direction 1 is the like side, matching onWiped's direction > 0 check.
     */
    private fun likeCard(from: String?) {
        if (viewModel.cards.size > 0) {
            from?.let {
                Tracker.eventWithParams(
                    it, EventParams()
                        .put("OperatinguserID", UserManager.getInstance().userId)
                        .put(
                            "OperateduserID", viewModel.cards[0].userId
                        )
                )
            }
            binding.wipeCardLayout.wipeCardWithoutTouch(1)
        }
    }

    /**
     * Logs the dislike with both user ids and wipes the top card towards the negative direction.
     */
    private fun dislikeCard(from: String) {
        if (viewModel.cards.size > 0) {
            Tracker.eventWithParams(
                from, EventParams()
                    .put("OperatinguserID", UserManager.getInstance().userId)
                    .put(
                        "OperateduserID", viewModel.cards[0].userId
                    )
            )
            binding.wipeCardLayout.wipeCardWithoutTouch(-1)
        }
    }

    /**
     * Sends a heart gift to the top profile and then likes it. If the fragment has no context, the
     * card is still liked, but without the gift.
     */
    private fun sendHeartGift(from: String) {
        if (viewModel.cards.size > 0) {
            Tracker.eventWithParams(
                from, EventParams()
                    .put("OperatinguserID", UserManager.getInstance().userId)
                    .put(
                        "OperateduserID", viewModel.cards[0].userId
                    )
            )
            viewModel.viewModelScope.launch {
                val ctx = context
                if (ctx == null) {
                    likeCard(null)
                } else {
                    viewModel.cards[0].run {
                        // The receiver is the top card object; its isSendHeartGift flag is set
                        // only when the view model returns true.
                        if (viewModel.sendHeartGift(ctx, viewModel.cards[0]) == true)
                            isSendHeartGift = true
                        likeCard(null)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // After returning from another screen, a now-complete profile dismisses the dialog;
        // otherwise its click handling is set up again.
        matchDialog?.apply {
            if (MatchFriendDialog.isProfileComplete()) {
                dismiss()
            } else {
                clickListener()
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            currentTopCard()?.findViewById<UserVoicePlayView>(R.id.userVoicePlay)?.stopPlayback()
        } else {
            // Becoming visible again triggers a refresh load, but only after initData has run.
            if (dataRequested) {
                fetchMatchUsers(true)
            }
            matchDialog?.apply {
                if (MatchFriendDialog.isProfileComplete()) {
                    dismiss()
                } else {
                    clickListener()
                }
            }
        }
    }

    /**
     * Returns true at most once per interval. Example: allowed at 10 000 ms with 2000, the next
     * call passes only after 12 000 ms.
     */
    private fun isClickAllowed(interval: Long): Boolean {
        if (SystemClock.elapsedRealtime() > lastClickTime) {
            lastClickTime = SystemClock.elapsedRealtime() + interval
            return true
        }
        return false
    }

    /**
     * Each time the page becomes visible, throttled to once per 2 s, it refreshes the free-like
     * count. The floating label and both card badges are then updated.
     */
    override fun onVisibleToUserChanged(visible: Boolean) {
        super.onVisibleToUserChanged(visible)
        if (visible) {
            if (!isClickAllowed(2000)) return
            viewModel.viewModelScope.launch {
                AppMemory.fetchUserFreeLoveNum()
                val freeLoveNum = AppMemory.cachedInt
                if (freeLoveNum == 0) {
                    binding.tvName.visibility = View.GONE
                    firstCard?.findViewById<TextView>(R.id.tvFreeLoveIcon)?.visibility = View.GONE
                    secondCard?.findViewById<TextView>(R.id.tvFreeLoveIcon)?.visibility = View.GONE
                } else {
                    binding.tvName.text = "今日免费心动${if (freeLoveNum > 99) "99+" else freeLoveNum.toString()}次"
                    // The floating label is revealed only while the right-side group is showing,
                    // judged by ivGender being visible.
                    if (binding.tvName.visibility == View.GONE && binding.ivGender.visibility == View.VISIBLE) {
                        binding.tvName.visibility = View.VISIBLE
                    }
                    firstCard?.findViewById<TextView>(R.id.tvFreeLoveIcon)?.text =
                        "今日免费心动${if (freeLoveNum > 99) "99+" else freeLoveNum.toString()}次"
                    firstCard?.findViewById<TextView>(R.id.tvFreeLoveIcon)?.visibility =
                        View.VISIBLE
                    secondCard?.findViewById<TextView>(R.id.tvFreeLoveIcon)?.text =
                        "今日免费心动${if (freeLoveNum > 99) "99+" else freeLoveNum.toString()}次"
                    secondCard?.findViewById<TextView>(R.id.tvFreeLoveIcon)?.visibility =
                        View.VISIBLE
                }
            }
        }
    }

    /**
     * Adapter for a card's moment photos with load-more support; the same instance is reused when
     * the card is rebound.
     */
    private class MomentAdapter(data: MutableList<UserMomentPhoto>) :
        BaseQuickAdapter<UserMomentPhoto, BaseViewHolder>(R.layout.item_user_dynamic, data),
        LoadMoreModule {
        /**
         * The user whose moments the adapter holds; loadUserMoment clears the data when this
         * differs from the profile being loaded.
         */
        var lastUserId: Long = 0

        override fun convert(
            holder: BaseViewHolder, item: UserMomentPhoto
        ) {
            // Each row loads the square thumbnail form of the photo URL.
            holder.getView<ImageView>(R.id.ifvPhoto).loadImageFull(item.url.toSquareMiniUrl())
        }
    }
}
