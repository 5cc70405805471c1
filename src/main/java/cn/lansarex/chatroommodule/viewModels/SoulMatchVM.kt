/*
 * Runs the soul-match screen: it checks the user's match quota, scans for a partner, shows both
 * avatars with the match rate, then plays a heart animation and opens a chat with the partner.
 * Control runs from initView to requestMatch, through the profile route for users who are not
 * first-timers, to checkRemainingMatches, loadMatchingInfo and showMatchInfo. From there it goes
 * through the success view, the avatar slide, playSvga, showMatchSuccess and openChat. Retries go
 * through ActivityHandler: message 100 reruns the quota check and message 200 reloads match info,
 * each capped by a counter in the companion object. onDestroy clears the handler, which stops
 * pending retries and makes showMatchInfo ignore late responses.
 */
package cn.lansarex.chatroommodule.viewModels

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.os.Handler
import android.os.Message
import android.text.Spanned
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.AccelerateInterpolator

import androidx.appcompat.app.AppCompatActivity

import cn.lansarex.chatroommodule.R
import cn.lansarex.chatroommodule.databinding.ActivitySoulMatchBinding
import cn.lansarex.chatroommodule.views.SoulMatchActivity
import cn.lansarex.commlib.certify.CertifyDialog
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.model.ChatInfo
import cn.lansarex.commlib.model.CheckSoulmatchModel
import cn.lansarex.commlib.model.SoulmatchInfoModel
import cn.lansarex.commlib.retrofit.ApiClient
import cn.lansarex.commlib.retrofit.BaseResponseObserver
import cn.lansarex.commlib.retrofit.CheeseRepository
import cn.lansarex.commlib.utils.LogUtils
import cn.lansarex.commlib.utils.ProfileCompletenessChecker
import cn.lansarex.commlib.utils.ScreenUtils

import com.alibaba.android.arouter.launcher.ARouter
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.quavivex.base.ext.launchInViewScope
import com.quavivex.base.net.AuthManager

import java.lang.ref.WeakReference

/**
 * 灵魂匹配
 */
class SoulMatchVM : BaseMatchingRoomVM<ActivitySoulMatchBinding>() {
    /**
     * Posts delayed steps and retry messages; it is null after onDestroy, and the retry paths and
     * showMatchInfo treat that as the screen being gone.
     */
    private var handler: ActivityHandler? = null
    private lateinit var dialogText: SpannableString
    private lateinit var rateText: SpannableString
    /**
     * Holds the checker started by setupMatchRoute; cleared in onDestroy.
     */
    private var routeHelper: ProfileCompletenessChecker? = null

    /**
     * Latest quota response from requestMatch; checkRemainingMatches does nothing while this is
     * null, so it must be set before that method runs.
     */
    private var checkResult: CheckSoulmatchModel? = null

    /**
     * Asset decoded by playSvga for the heart animation that follows the avatar slide.
     */
    private val svgaFileName = "soulmatch_heart.svga"

    override fun initView() {
        super.initView()
        handler = ActivityHandler(context as SoulMatchActivity)
        // The counters live in the companion object and outlast a screen instance, so resetting
        // them here gives each opened screen its full three attempts.
        checkRetryCount = 0
        infoRetryCount = 0
        emptyInfoCount = 0
        if (UserManager.getInstance().getUserInfo() != null) {
            viewBinding!!.matchView.setCheeseView(UserManager.getInstance().getUserInfo().avatar)
        }
        buildDialogText()
        // Uses checkOnly=false so the result goes through onCheckResult, where users who are not
        // first-timers pass the profile check before matching.
        requestMatch(checkOnly = false)
    }

    /**
     * Styles the dialog string by fixed offsets: characters 0 to 2 and everything from index 18 to
     * the end are purple, character 0 is 55px and character 2 is 40px. The resource text must be
     * at least 18 characters long, or the second setSpan gets an invalid range.
     */
    private fun buildDialogText() {
        dialogText = SpannableString(context.resources.getString(R.string.soulmatch_dialog))
        dialogText.setSpan(
            ForegroundColorSpan(context.resources.getColor(R.color.color_9726F7)),
            0,
            3,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        dialogText.setSpan(
            ForegroundColorSpan(context.resources.getColor(R.color.color_9726F7)),
            18,
            context.resources.getString(R.string.soulmatch_dialog).length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        dialogText.setSpan(
            AbsoluteSizeSpan(55),
            0,
            1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        dialogText.setSpan(
            AbsoluteSizeSpan(40),
            2,
            3,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

    }


    /**
     * Decodes the heart asset, sets it on animationView and plays it once; the callback set below
     * hands the model to showMatchSuccess when playback ends. onError does nothing, so if decoding
     * fails the animation never starts and the success dialog is not reached.
     */
    fun playSvga(model: SoulmatchInfoModel?) {
        // 创建SVGAParser实例
        val parser = SVGAParser(context)
        // 解析SVGA文件
        parser.decodeFromAssets(
            svgaFileName,
            object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    val drawable = SVGADrawable(videoItem)
                    viewBinding!!.animationView.setImageDrawable(drawable)
                    // With a single loop, onFinished fires after one pass instead of the animation
                    // repeating.
                    viewBinding!!.animationView.setLoops(1)
                    viewBinding!!.animationView.startAnimation()
                }

                override fun onError() {
                }
            })
        // 动画播放完毕
        viewBinding!!.animationView.setCallback(object : SVGACallback {
            override fun onPause() {
            }

            override fun onFinished() {
                // 展示匹配成功的对话框
                if (model == null) {
                    // Without a model there is no partner to show, so the flow stops here.
                    return
                }
                showMatchSuccess(model)
            }

            override fun onRepeat() {

            }

            override fun onStep(frame: Int, percentage: Double) {
            }

        })
    }

    /**
     * Checks that the profile is complete before matching. The checker either calls navigateTo,
     * which opens the given path through navigate with this screen's source label, or calls
     * onComplete, which continues to the quota check.
     */
    private fun setupMatchRoute() {
        routeHelper = ProfileCompletenessChecker()
        routeHelper?.checkProfileAndNavigate(handler,
            object : ProfileCompletenessChecker.Navigator {
                override fun navigateTo(
                    path: String,
                    replaceCurrent: Boolean
                ) {
                    navigate(
                        context as SoulMatchActivity,
                        path,
                        replaceCurrent,
                        "灵魂匹配"
                    )
                }

                override fun onComplete() {
                    checkRemainingMatches()
                }
            })
    }

    /**
     * Restarts scanning from the retry dialog. After 3 s it calls requestMatch with
     * checkOnly=true, which skips onCheckResult and the profile route and goes straight to
     * checkRemainingMatches.
     */
    fun showMatching() {
        viewBinding!!.actionButton.visibility = View.GONE
        viewBinding!!.matchView.startScan()
        viewBinding!!.ageText.text = context.resources.getString(R.string.matching_soulmatch)
        handler?.postDelayed({
            requestMatch(true)
        }, 3000)
    }

    /**
     * Fetches the quota, caches it in checkResult and shows how many matches are left; for
     * example, a maximum of 5 with 2 used formats 3 into the soulmatch_times text.
     */
    fun requestMatch(checkOnly: Boolean) {
        ApiClient.getInstance().checkSoulmatch()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : BaseResponseObserver<CheckSoulmatchModel?>() {
                override fun onSuccess(model: CheckSoulmatchModel?) {
                    checkResult = model
                    viewBinding!!.actionButton.visibility = View.GONE
                    viewBinding!!.ageText.text =
                        context.resources.getString(R.string.matching_soulmatch)
                    when (model) {
                        null -> {}
                        else -> {
                            val template =
                                context.resources.getString(R.string.soulmatch_times)
                            viewBinding!!.cityText.text = String.format(
                                template,
                                model.maxTotalMatchCount - model.totalMatchCount
                            )
                        }
                    }

                    // Check-only calls go straight to the quota decision; a full request first
                    // decides whether the profile route is needed.
                    if (checkOnly) {
                        checkRemainingMatches()
                    } else {
                        onCheckResult(model)
                    }
                }

                override fun showMessage(code: Int, message: String) {
                    // The first and second failures (count 1 and 2) schedule message 100 after 3
                    // s, and the third shows the error text and the action button. Message 100
                    // reruns requestMatch with checkOnly=false even when the failed call was
                    // check-only.
                    checkRetryCount++
                    if (checkRetryCount < 3 && handler != null) {
                        handler?.sendEmptyMessageDelayed(
                            100,
                            3000
                        )
                    } else {
                        viewBinding!!.actionButton.visibility = View.VISIBLE
                        viewBinding!!.ageText.text =
                            context.resources.getString(R.string.net_error_message)
                        viewBinding!!.matchView.stopScan()
                    }

                }
            })
    }

    /**
     * A null model stops the flow. First-time users (isFirst true) skip the profile route and go
     * directly to the quota check.
     */
    private fun onCheckResult(model: CheckSoulmatchModel?) {
        when (model) {
            null -> {}
            else -> {
                when (model.isFirst) {
                    false -> {
                        setupMatchRoute()
                    }

                    true -> {
                        checkRemainingMatches()
                    }
                }
            }
        }
    }

    /**
     * Requests the current match result; success hands it to showMatchInfo, which may schedule
     * this method again through message 200.
     */
    private fun loadMatchingInfo() {
        viewBinding!!.ageText.text = context.resources.getString(R.string.matching_soulmatch)
        ApiClient.getInstance().getSoulmatchInfo()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : BaseResponseObserver<SoulmatchInfoModel?>() {
                override fun onSuccess(model: SoulmatchInfoModel?) {
                    LogUtils.log("获取当前用户灵魂速配的信息成功")
                    showMatchInfo(model)
                }

                override fun showMessage(code: Int, message: String) {
                    super.showMessage(code, message)
                    // The first two failures retry after 1 s through message 200, and the third
                    // gives up, showing the error text and the action button.
                    infoRetryCount++
                    if (infoRetryCount < 3 && handler != null) {
                        handler?.sendEmptyMessageDelayed(
                            200,
                            1000L
                        )
                    } else {
                        viewBinding!!.actionButton.visibility = View.VISIBLE
                        viewBinding!!.ageText.text =
                            context.resources.getString(R.string.net_error_message)
                        viewBinding!!.matchView.stopScan()
                    }

                }
            })
    }

    private fun showMatchInfo(model: SoulmatchInfoModel?) {
        // A null handler means onDestroy already ran, so a late response must not touch the views.
        if (handler == null) {
            return
        }

        if (model == null) {
            // Pre-increment: the first and second empty results retry after 3 s, and the third
            // stops scanning, shows the no-result text and offers the retry dialog.
            when (++emptyInfoCount < 3) {
                true -> {
                    viewBinding!!.actionButton.visibility = View.GONE
                    handler?.sendEmptyMessageDelayed(
                        200,
                        3000L
                    )
                }

                false -> {
                    viewBinding!!.matchView.stopScan()
                    viewBinding!!.ageText.text =
                        context.resources.getString(R.string.match_no_result)
                    viewBinding!!.actionButton.visibility = View.VISIBLE
                    // If onTrigger returns null, no dialog appears and the visible action button
                    // is the only way on.
                    val dialog = CertifyDialog.SoulMatchRetry.onTrigger(null, null)
                    dialog?.showWithDismiss(
                        context as Activity,
                        "灵魂速配用户少",
                        {
                            // Confirming restarts the scan; the other callback closes the screen.
                            this@SoulMatchVM.showMatching()
                        },
                        {
                            finish()
                        })
                }

            }
            return
        }
        // The partner's avatar goes on the left, with an empty URL when there is no target, and
        // the current side's avatar goes on the right.
        viewBinding!!.leftAvatar.setAvatarUrl(model.targetUser?.avatar ?: "")
        viewBinding!!.rightAvatar.setAvatarUrl(model.sourceUser.avatar)
        // toInt truncates the score, so 87.9 becomes 87. The first four characters of the
        // formatted text are then set to 45px, which needs the formatted string to have at least
        // four characters.
        val rate = model.score.toInt()
        val rateString =
            String.format(context.resources.getString(R.string.match_rate), rate)
        rateText = SpannableString(rateString)
        rateText.setSpan(
            AbsoluteSizeSpan(45),
            0,
            4,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        viewBinding!!.nicknameText.text = rateText
        // Waits 3 s so the rate text is visible before the success view replaces the scan UI.
        handler?.postDelayed({
            showMatchSuccessView(model)
        }, 3000L)
        // markRecommendShown reads targetUser.id, so it only runs when a target exists.
        if (model.targetUser != null) {
            markRecommendShown(model)
        }
    }

    /**
     * Hides the scan-stage views and reveals centerLayout before the avatars slide together.
     */
    private fun showMatchSuccessView(model: SoulmatchInfoModel) {
        viewBinding!!.matchView.visibility = View.GONE
        viewBinding!!.cityText.visibility = View.GONE
        viewBinding!!.ageText.visibility = View.GONE
        viewBinding!!.signText.visibility = View.GONE
        viewBinding!!.statusText.visibility = View.GONE
        viewBinding!!.closeIcon.visibility = View.GONE
        viewBinding!!.centerLayout.visibility = View.VISIBLE
        playAvatarAnimation(model)
    }

    /**
     * Rebuilt on each playAvatarAnimation call.
     */
    private lateinit var animatorSet: AnimatorSet

    /**
     * The avatars slide toward each other, overshoot slightly and settle back; for example, on
     * small screens the left one moves 0 to 380 to 370px and the right one mirrors it with
     * negative values. Small, medium and low-resolution screens use the shorter distance.
     */
    private fun playAvatarAnimation(model: SoulmatchInfoModel) {
        animatorSet = AnimatorSet()
        val smallScreen =
            ScreenUtils.isSmallScreen() || ScreenUtils.isMediumScreen() || ScreenUtils.isLowResolution()
        val leftAnimator = if (smallScreen) {
            // 0 到 380f
            ObjectAnimator.ofFloat(viewBinding!!.leftAvatar, "translationX", 0f, 380f, 370f)
        } else {
            // 0 到 570f
            ObjectAnimator.ofFloat(viewBinding!!.leftAvatar, "translationX", 0f, 570f, 558f)
        }
        val rightAnimator = if (smallScreen) {
            // 0 到 -380f
            ObjectAnimator.ofFloat(viewBinding!!.rightAvatar, "translationX", 0f, -380f, -370f)
        } else {
            // 0 到 -570f
            ObjectAnimator.ofFloat(viewBinding!!.rightAvatar, "translationX", 0f, -570f, -558f)
        }
        animatorSet.play(leftAnimator).with(rightAnimator)
        animatorSet.duration = 500
        animatorSet.interpolator = AccelerateInterpolator()
        animatorSet.start()
        // The SVGA starts 200 ms into the 500 ms slide, so the two overlap.
        handler?.postDelayed({
            playSvga(model)
        }, 200)
    }

    /**
     * Without a target user, the dialog gets empty nickname and avatar strings. When no dialog is
     * returned, the chat opens directly.
     */
    private fun showMatchSuccess(model: SoulmatchInfoModel?) {
        if (model == null) {
            return
        }
        var nickname = ""
        var avatarUrl = ""
        if (model.targetUser != null) {
            nickname = model.targetUser.nickName
            avatarUrl = model.targetUser.avatar
        }
        val dialog = CertifyDialog.SoulMatchChat.onTrigger(
            nickname,
            avatarUrl
        )
        if (dialog != null) {
            dialog.show(
                context as Activity,
                "灵魂匹配-匹配成功"
            ) {
                openChat(model)
            }
        } else {
            openChat(model)
        }
    }

    /**
     * Builds a chat target of type 1 with the partner's id and name; these stay unset when there
     * is no target. It routes to the message screen and then closes this one.
     */
    private fun openChat(model: SoulmatchInfoModel) {
        val chatInfo = ChatInfo()
        chatInfo.type = 1
        if (model.targetUser != null) {
            chatInfo.id = model.targetUser.id.toString()
            chatInfo.chatName = model.targetUser.nickName
        }
        chatInfo.source = ChatInfo.SourceType.SoulMatch
        chatInfo.msgFromSource = ChatInfo.ChatSource.SoulMatch
        ARouter.getInstance().build("/module_chat/messageActivity")
            .withSerializable("chatInfo", chatInfo)
            .navigation()
        finish()
    }

    /**
     * Reached from a check-only request, from onCheckResult and from the profile checker's
     * onComplete. For example, a maximum of 3 with 3 used leaves 0, which stops the scan and shows
     * the limit text; any positive remainder loads match info.
     */
    override fun checkRemainingMatches() {
        super.checkRemainingMatches()
        val result = checkResult ?: return

        val remainingMatches = result.maxTotalMatchCount - result.totalMatchCount
        if (remainingMatches <= 0) {
            viewBinding!!.matchView.stopScan()
            viewBinding!!.ageText.text = context.resources.getString(R.string.match_upper)
        } else {
            loadMatchingInfo()
        }
    }

    /**
     * Holds the activity weakly and ignores messages once the activity is collected. what=100
     * reruns the full quota request and what=200 reloads match info; any other value is ignored.
     */
    private inner class ActivityHandler(activity: SoulMatchActivity) : Handler() {
        private val mActivity: WeakReference<SoulMatchActivity> = WeakReference(activity)

        override fun handleMessage(msg: Message) {
            val activity = mActivity.get()
            super.handleMessage(msg)
            when (activity) {
                null -> {}
                else -> {
                    when (msg.what) {
                        100 -> {
                            requestMatch(checkOnly = false)
                        }

                        200 -> {
                            loadMatchingInfo()
                        }
                    }
                }
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops every pending post and message so that no retry or delayed step runs after
        // destruction, then nulls the handler for the checks elsewhere.
        handler?.removeCallbacksAndMessages(null)
        handler = null
        routeHelper = null
    }

    override fun onPause() {
        super.onPause()
        // Views stop only when the activity is finishing, so a screen that is merely paused keeps
        // its scan and animation.
        if ((context as AppCompatActivity).isFinishing) {
            stopMatchingViews()
        }
    }

    private fun stopMatchingViews() {
        viewBinding!!.matchView.clearScan()
        viewBinding!!.animationView.stopAnimation(true)
    }

    /**
     * 标记推荐用户已展示
     */
    private fun markRecommendShown(model: SoulmatchInfoModel) {
        // Runs in the root view's coroutine scope. It reports whichever of the two users is not
        // the current user; a 401 response triggers onUnauthorized, and any exception is caught
        // and printed so that it does not reach the UI.
        viewBinding?.root?.launchInViewScope {
            val userId =
                if (model.targetUser.id.toString() == UserManager.getInstance().getUserId()) {
                    model.sourceUser.id
                } else {
                    model.targetUser.id
                }
            try {
                val response = CheeseRepository.fetchUnlockedUsers(12, listOf(userId.toLong()))
                if (response.code() == 401) {
                    AuthManager.onUnauthorized()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                retrofit2.Response.error<Any>(
                    400,
                    okhttp3.ResponseBody.create(
                        okhttp3.MediaType.parse("application/json; charset=utf-8"), when (e) {
                            is retrofit2.HttpException -> {
                                if (e.code() == 401) {
                                    "登录超时，请重新授权登录"
                                } else {
                                    "${e.code()} ${e.message()}"
                                }
                            }

                            is java.net.SocketTimeoutException -> {
                                "请求超时，请检查网络连接"
                            }

                            is java.io.IOException -> {
                                "请求失败，请检查网络连接"
                            }

                            is com.google.gson.JsonIOException, is com.google.gson.JsonParseException, is com.google.gson.JsonSyntaxException -> {
                                "请求数据异常，请稍后再试"
                            }

                            else -> {
                                "网络异常"
                            }
                        }
                    )
                )
            }
        }
    }

    /**
     * Shared by every SoulMatchVM instance and reset in initView; each counter caps its retry path
     * at three attempts.
     */
    companion object {
        var checkRetryCount = 0

        var infoRetryCount = 0

        private var emptyInfoCount = 0
    }
}
