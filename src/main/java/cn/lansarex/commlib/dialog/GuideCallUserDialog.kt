/*
 * Builds a centered dialog that invites the user to start a one-to-one voice or video call with a
 * suggested user, and fills a TrackingInfo while it styles the views. onDialogViewCreated picks
 * the call type from model.callType. It then picks a cost presentation and a useType from
 * model.freeCardType, may play a preview video with a saved mute choice, and wires the call and
 * close buttons. The call button passes the remote id, the call type, useType, the welfare card
 * name and the filled tracking info to onStartCall, while the close button sends a tracking event.
 * The TrackingInfo passed in is changed in place, so the caller's object holds these fields
 * afterwards.
 */
package cn.lansarex.commlib.dialog

import android.app.Activity
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import cn.lansarex.commlib.R
import cn.lansarex.commlib.model.GuideCallUserDialogModel
import cn.lansarex.commlib.tracking.EventParams
import cn.lansarex.commlib.tracking.TrackingInfo
import cn.lansarex.commlib.tracking.Tracker
import cn.lansarex.commlib.utils.PrefsUtil
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.ext.appendColor
import com.quavivex.base.ext.loadImage
import com.quavivex.base.ext.setDrawableRes
import com.quavivex.base.ui.dialog.layout.CenterViewDialog
import com.quavivex.video.view.SimpleExoVideoView

/**
 *  引导弹窗 私聊
 */
class GuideCallUserDialog(
    private val model: GuideCallUserDialogModel,
    private val trackingGuideCallUserParams: TrackingInfo,
    private val onStartCall:
        (remoteUid: String, isVoice: Boolean, type: Int, uidMatchName: String?, trackingInfo: TrackingInfo) -> Unit
) : CenterViewDialog(R.layout.dialog_guide_call_user) {
    /**
     * Set only when model.videoShow is non-empty and null otherwise, which is why the mute
     * listener and dismissal reach it through safe calls.
     */
    private var videoView: SimpleExoVideoView? = null

    /**
     * Preference key under which the mute choice is saved per user, so the next dialog with a
     * video starts with the same sound setting.
     */
    private val spGuideVideoMute = "SP_GUIDE_VIDEO_MUTE"
    /**
     * Current mute state; it is loaded from preferences only when a video is shown, and ivMute
     * toggles it.
     */
    private var muted = false
    override fun onDialogViewCreated(activity: Activity, dialogView: View) {
        super.onDialogViewCreated(activity, dialogView)
        // With cancelling turned off, the dialog is closed through the call or close buttons
        // below, both of which call dismissWithAnimation.
        setCancelable(false)
        val tvCallUserInfo = dialogView.findViewById<TextView>(R.id.tvCallUser)
        val vCallBg = dialogView.findViewById<View>(R.id.vCallBg)
        // userSource only labels the extra tracking field; a value outside 1 to 4 leaves extra as
        // the caller passed it in.
        when (model.userSource) {
            1 -> trackingGuideCallUserParams.extra = "针对用户"
            2 -> trackingGuideCallUserParams.extra = "引导视频白名单"
            3 -> trackingGuideCallUserParams.extra = "引导语音白名单"
            4 -> trackingGuideCallUserParams.extra = "推荐用户"
        }
        val ivTopCallType = dialogView.findViewById<ImageView>(R.id.ivTopCallType)
        // Both branches set refPage, the top icon, the button background and the button drawable.
        // The branch's one-word result is spliced into the button text later, e.g. voice with
        // cardDuration 30 gives "免费语音30s".
        val callTypeName = if (isVoiceCall()) {
            trackingGuideCallUserParams.refPage = "1v1语音(语音弹窗)"
            ivTopCallType.setImageDrawable(AppContextHolder.getDrawable(R.drawable.dialog_guide_call_user_top_voice))
            vCallBg.setBackgroundResource(R.drawable.radis_50_solide_purple_d483fa_a56ff4)
            tvCallUserInfo.setDrawableRes(R.drawable.guide_call_user_voice)
            "语音"
        } else {
            trackingGuideCallUserParams.refPage = "1v1视频(视频弹窗)"
            ivTopCallType.setImageDrawable(AppContextHolder.getDrawable(R.drawable.dialog_guide_call_user_top_video))
            vCallBg.setBackgroundResource(R.drawable.radis_50_solide_14a9ff_0079ff)
            tvCallUserInfo.setDrawableRes(R.drawable.guide_call_user_video)
            "视频"
        }
        dialogView.findViewById<TextView>(R.id.tvUserName).text = model.nickName
        // An empty or null areaName still leaves the separating space, e.g. age 25 gives " 25".
        dialogView.findViewById<TextView>(R.id.tvAreaName)
            .text = "${if (!TextUtils.isEmpty(model.areaName)) model.areaName else ""} ${model.age}"
        //资产显示 useType：8试聊 9匹配 10余额拨打
        val svgImageView = dialogView.findViewById<SVGAImageView>(R.id.svgImageView)
        val tvUseAssets = dialogView.findViewById<TextView>(R.id.tvUseAssets)
        // Assigned in every branch of the when below, then captured by the call-button listener
        // and passed to onStartCall as its type.
        var useType: Int
        when {
            // Branch order decides the case: 3 and 4 are gifted cards with an animated SVGA icon,
            // then 1 and 2 are owned cards, and any other value, including 0, falls through to
            // paid calling.
            model.freeCardType == 3 || model.freeCardType == 4 -> {//赠送
                trackingGuideCallUserParams.refId = "赠送弹窗"
                SVGAParser(activity).decodeFromAssets(
                    AppContextHolder.getString(R.string.svga_guide_call_user_dialog_gift_icon),
                    object : SVGAParser.ParseCompletion {
                        override fun onComplete(videoItem: SVGAVideoEntity) {
                            svgImageView.setImageDrawable(SVGADrawable(videoItem))
                            svgImageView.startAnimation()
                        }

                        // A failed decode leaves the icon view empty and the rest of the dialog
                        // unaffected.
                        override fun onError() {}
                    }
                )
                // Type 4 is presented as a gifted match chance with useType 9, and type 3 as a
                // gifted trial chat with useType 8; both show the free duration on the button.
                if (model.freeCardType != 3) {
                    useType = 9//9匹配卡
                    tvUseAssets.text = SpannableStringBuilder()
                        .appendColor(AppContextHolder.getColor(R.color.color_B3FFFFFF), "已赠送您")
                        .appendColor(AppContextHolder.getColor(R.color.color_ffe230), "1次免费匹配")
                        .appendColor(AppContextHolder.getColor(R.color.color_B3FFFFFF), "机会")
                    tvCallUserInfo.text = "免费${callTypeName}${model.cardDuration}s"
                } else {
                    useType = 8//8试聊卡
                    tvUseAssets.text = SpannableStringBuilder()
                        .appendColor(AppContextHolder.getColor(R.color.color_B3FFFFFF), "已赠送您")
                        .appendColor(AppContextHolder.getColor(R.color.color_ffe230), "1次免费试聊")
                        .appendColor(AppContextHolder.getColor(R.color.color_B3FFFFFF), "机会")
                    tvCallUserInfo.text = "免费${callTypeName}${model.cardDuration}s"
                }
            }
            // refId names the dialog variant so the close event below can report it; the static
            // icon follows the call type.
            model.freeCardType == 1 -> {//试聊卡
                trackingGuideCallUserParams.refId = "消耗试聊卡弹窗"
                if (isVoiceCall()) {
                    svgImageView.setImageDrawable(AppContextHolder.getDrawable(R.drawable.dialog_guide_call_user_voice_try_chat_card))
                } else {
                    svgImageView.setImageDrawable(AppContextHolder.getDrawable(R.drawable.dialog_guide_call_user_video_try_chat_card))
                }
                useType = 8//8试聊卡
                tvUseAssets.text = SpannableStringBuilder()
                    .appendColor(AppContextHolder.getColor(R.color.color_B3FFFFFF), "可消耗")
                    .appendColor(AppContextHolder.getColor(R.color.color_ffe230), "1张试聊卡")
                    .appendColor(AppContextHolder.getColor(R.color.color_B3FFFFFF), "免费拨打")
                tvCallUserInfo.text = "免费${callTypeName}${model.cardDuration}s"
            }
            // The card name in the middle span comes from getCardName, e.g. a voice call shows
            // "1张语音卡".
            model.freeCardType == 2 -> {//匹配卡
                trackingGuideCallUserParams.refId = "消耗匹配卡弹窗"
                if (isVoiceCall()) {
                    svgImageView.setImageDrawable(AppContextHolder.getDrawable(R.drawable.dialog_guide_call_user_voice_chat_card))
                } else {
                    svgImageView.setImageDrawable(AppContextHolder.getDrawable(R.drawable.dialog_guide_call_user_video_chat_card))
                }
                useType = 9//9匹配卡
                tvUseAssets.text = SpannableStringBuilder()
                    .appendColor(AppContextHolder.getColor(R.color.color_B3FFFFFF), "可消耗")
                    .appendColor(AppContextHolder.getColor(R.color.color_ffe230), "1张${getCardName()}")
                    .appendColor(AppContextHolder.getColor(R.color.color_B3FFFFFF), "机会")
                tvCallUserInfo.text = "免费${callTypeName}${model.cardDuration}s"
            }
            else -> {
                // Paid path: shows the per-minute price with the app's money name, e.g. callPrice
                // 20 gives "20" then the money name then "/分钟". The button shows an answer prompt
                // instead of a free duration.
                trackingGuideCallUserParams.refId = "消耗芝士卡弹窗"
                svgImageView.setImageDrawable(AppContextHolder.getDrawable(R.drawable.dialog_guide_call_user_coin))
                useType = 10
                tvUseAssets.text = SpannableStringBuilder()
                    .appendColor(
                        AppContextHolder.getColor(R.color.color_B3FFFFFF),
                        "${model.callPrice}${AppContextHolder.getString(R.string.app_money_name)}/分钟"
                    )
                tvCallUserInfo.text = "立即接听${callTypeName}"
            }
        }
        val ivGuide = dialogView.findViewById<ImageView>(R.id.ivGuide)
        ivGuide.loadImage(model.avatar)
        val rlVideoPlayer = dialogView.findViewById<RelativeLayout>(R.id.rlVideoPlayer)
        val ivMute = dialogView.findViewById<ImageView>(R.id.ivMute)
        // Set even when no video is shown; in that case a click only flips and saves the state,
        // because videoView is null.
        ivMute.setOnClickListener {
            muted = !muted
            if (muted) {
                ivMute.setImageDrawable(AppContextHolder.getDrawable(R.drawable.guide_call_user_mute))
            } else {
                ivMute.setImageDrawable(AppContextHolder.getDrawable(R.drawable.guide_call_user_phonic))
            }
            PrefsUtil.putUserValue(activity, spGuideVideoMute, muted)
            videoView?.setMute(muted)
        }
        // An empty or null videoShow keeps the static avatar and records "头像" as the tracking
        // source.
        if (!TextUtils.isEmpty(model.videoShow)) {
            // The saved state is restored before playback so the icon and the player agree from
            // the start.
            muted = PrefsUtil.getByUser(activity, spGuideVideoMute, false)
            if (muted) {
                ivMute.setImageDrawable(AppContextHolder.getDrawable(R.drawable.guide_call_user_mute))
            } else {
                ivMute.setImageDrawable(AppContextHolder.getDrawable(R.drawable.guide_call_user_phonic))
            }
            trackingGuideCallUserParams.source = "视频"
            rlVideoPlayer.visibility = View.VISIBLE
            videoView = dialogView.findViewById(R.id.videoView)
            videoView?.setMute(muted)
            // The avatar is made INVISIBLE rather than GONE, so it keeps its space in the layout
            // while the video shows.
            videoView!!.playVideo(model.videoShow!!) { //显示静音按钮，隐藏头像
                ivMute.visibility = View.VISIBLE
                ivGuide.visibility = View.INVISIBLE
            }
        } else {
            trackingGuideCallUserParams.source = "头像"
        }
        // The welfare card name is shown in two places. It is also passed to onStartCall as
        // uidMatchName whether or not it is empty.
        if (!TextUtils.isEmpty(model.welfareCardName)) {
            val tvWelfareCardTip = dialogView.findViewById<TextView>(R.id.tvWelfareCardTip)
            tvWelfareCardTip.text = model.welfareCardName
            tvWelfareCardTip.visibility = View.VISIBLE

            val tvCallUserWelfareCardTip = dialogView.findViewById<TextView>(R.id.tvCallUserWelfareCardTip)
            tvCallUserWelfareCardTip.text = model.welfareCardName
            tvCallUserWelfareCardTip.visibility = View.VISIBLE
        }
        vCallBg.setOnClickListener {
            // Sends the tracking info as filled during setup and then dismisses; no close event is
            // sent on this path.
            onStartCall.invoke("${model.id}", isVoiceCall(), useType, model.welfareCardName, trackingGuideCallUserParams)
            dismissWithAnimation()
        }
        dialogView.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            // Reports the tracking fields filled above, with the call result fixed to closing the
            // dialog.
            Tracker.eventWithParams(
                "vFn1B5HwfHBZYrBD", EventParams()
                    .put("Boottriggercondition", trackingGuideCallUserParams.eventName)//弹窗触发条件
                    .put("Triggerscenario", trackingGuideCallUserParams.refPage)//触发场景
                    .put("Boottype", trackingGuideCallUserParams.refId)//弹窗类型
                    .put("Bootrusers", trackingGuideCallUserParams.extra)//弹窗用户
                    .put("BootScreensaver", trackingGuideCallUserParams.source)//弹窗屏保
                    .put("Callresult", "关闭弹窗")//拨打结果
            )
            dismissWithAnimation()
        }
    }

    /**
     * Releases the video player after the base dismissal; the safe call skips this when no video
     * was shown.
     */
    override fun dismissWithAnimation(animated: Boolean) {
        super.dismissWithAnimation(animated)
        videoView?.release()
    }

    //callType 为 1 时是语音，否则是视频
    private fun isVoiceCall() = model.callType == 1

    /**
     * Used only by the match-card branch, to name the card after the call type.
     */
    private fun getCardName() = if (isVoiceCall()) "语音卡" else "视频卡"
}
