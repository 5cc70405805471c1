/*
 * Shows a centered daily sign-in dialog with a grid of day cells built from the SignBean list, an
 * optional VIP offer line and a receive button whose taps are reported to a SignInListener. The
 * cell binder sets two flags as it binds, showSignToady and isAlreadySigned, and the receive
 * handler reads isAlreadySigned, so what the button does depends on today's cell having been
 * bound. A PushSettingsManager message flag and listener tie the VIP link to the reward report.
 * The link turns messages on, an incoming message sets receiveType to 1, and receiving or
 * dismissing turns messages off again. A short asset sound plays once it has loaded.
 */
package cn.lansarex.commlib.dialog

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.media.SoundPool
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.lansarex.commlib.R
import cn.lansarex.commlib.manager.PushSettingsManager
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.model.RewardBean
import cn.lansarex.commlib.model.SignBean
import cn.lansarex.commlib.user.UserInfoModel
import cn.lansarex.commlib.user.WebUrls
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavivex.base.activity.AppContextHolder as AppContext
import com.quavivex.base.util.ClickThrottle
import com.quavivex.base.ext.bindAdapter
import com.quavivex.base.ui.listener.TouchFeedbackListener
import com.quavivex.base.ui.dialog.layout.CenterViewDialog
import java.util.ArrayList

/**
 * Built from one SignBean. The listener may be null, and then every callback is skipped. mContext
 * supplies colors and, only when it is an Activity that is not destroyed, the target for Glide
 * image loads.
 */
class SignInDialog(
    private val signBean: SignBean,
    private val listener: SignInListener?,
    private val mContext: Context
):CenterViewDialog(1002,R.layout.dialog_sign_in) {
    /**
     * Set to true only when the binder meets today's item with status 1, and never reset. While it
     * is true, the receive tap calls onAlreadySignedClick instead of building rewards.
     */
    private var isAlreadySigned = false
    /**
     * Set to true once today's item has been bound, and it stays true. Unsigned items bound after
     * it show their dayIndex in darker colors, while items bound before it are greyed with an
     * empty title.
     */
    private var showSignToady = false
    /**
     * Created and loaded in onDialogViewCreated and released in onDismissed.
     */
    private var soundPool: SoundPool? = null
    /**
     * Starts at 0, becomes 1 in the push message listener, and is passed unchanged to
     * onReceiveReward.
     */
    private var receiveType = 0

    /**
     * Binds one day cell. Status 1 marks a signed day, and the unsigned look depends on the
     * bind-order flag showSignToady.
     */
    private val signInAdapter by bindAdapter<SignBean.SignInDetailList, BaseViewHolder>(R.layout.item_sign_in) { item ->
        val linear =getView<LinearLayout>(R.id.linear)
        if (item.status==1){
            setBackgroundResource(R.id.like_bg,R.drawable.background_sinlin_to)
            if (!showSignToady){
                setText(R.id.tvSignTitle, "")
                setTextColor(R.id.tvSignTitle, mContext.resources.getColor(R.color.color_c2c2cc))
                setTextColor(R.id.tvSignName, mContext.resources.getColor(R.color.color_c2c2cc))
            }
        }else{
            setBackgroundResource(R.id.like_bg, R.drawable.background_sinlin_to)
            if (!showSignToady) {
                setText(R.id.tvSignTitle, "")
                setTextColor(R.id.tvSignTitle, mContext.resources.getColor(R.color.color_c2c2cc))
                setTextColor(R.id.tvSignName, mContext.resources.getColor(R.color.color_c2c2cc))
            } else {
                setText(R.id.tvSignTitle, "" + item.dayIndex + "")
                setTextColor(
                    R.id.tvSignTitle,
                    mContext.resources.getColor(R.color.color_FF7A7A94)
                )
                setTextColor(
                    R.id.tvSignName,
                    mContext.resources.getColor(R.color.color_333333)
                )
            }
        }
        // Runs after the status styling, so today's cell overrides it: pink when unsigned, grey
        // when already signed. It also sets the flags that the rest of the dialog reads.
        if (item.today) {
            showSignToady = true
            if (item.status == 1) {
                isAlreadySigned = true
                setBackgroundResource(R.id.like_bg, R.drawable.background_sinlin_to)
                setText(R.id.tvSignTitle, "")
                setTextColor(R.id.tvSignTitle, mContext.resources.getColor(R.color.color_c2c2cc))
                setTextColor(R.id.tvSignName, mContext.resources.getColor(R.color.color_c2c2cc))
            } else {
                setBackgroundResource(R.id.like_bg, R.drawable.background_sinlin)
                setText(R.id.tvSignTitle, "")
                setTextColor(R.id.tvSignTitle, mContext.resources.getColor(R.color.FFFF71AF))
                setTextColor(R.id.tvSignName, mContext.resources.getColor(R.color.FFFF71AF))
            }
        }
        // Day 7 can show two gifts. Each label is name*amount with fallbacks: a gift named Coin
        // with amount 5 gives Coin*5, and a missing gift gives the app money name followed by *0.
        if (item.dayIndex==7 ) {
            if (item.giftPackage != null) {
                setText(
                    R.id.tvSignName,
                    (item.giftPackage?.getOrNull(0)?.name
                        ?: AppContext.getString(R.string.app_money_name)) + "*" + (item.giftPackage?.getOrNull(0)?.amount
                        ?: "0")
                )
                setText(
                    R.id.tvSignName1,
                    (item.giftPackage?.getOrNull(1)?.name
                        ?: AppContext.getString(R.string.app_money_name)) + "*" + (item.giftPackage?.getOrNull(1)?.amount
                        ?: "0")
                )
                // Icons load only into a live Activity. With any other Context the image view is
                // left untouched.
                item.giftPackage?.getOrNull(0)?.icoUrl?.let { url ->
                    if (mContext is Activity) {
                        if (!mContext.isDestroyed) {
                            Glide.with(mContext).load(url).into(getView<ImageView>(R.id.imgSignGift))
                        }
                    }
                }
                // The second-gift row is hidden for one gift and shown with its icon for two. Any
                // other size, including empty, leaves the row's visibility as it was on this
                // reused view.
                if (item.giftPackage?.size == 1) {
                    linear.visibility = View.GONE
                } else if (item.giftPackage?.size == 2) {
                    linear.visibility = View.VISIBLE
                    setText(
                        R.id.tvSignName1,
                        (item.giftPackage?.getOrNull(1)?.name
                            ?: AppContext.getString(R.string.app_money_name)) + "*" + (item.giftPackage?.getOrNull(1)?.amount
                            ?: "0")
                    )
                    item.giftPackage?.getOrNull(1)?.icoUrl?.let { url ->
                        if (mContext is Activity) {
                            if (!mContext.isDestroyed) {
                                Glide.with(mContext).load(url)
                                    .into(getView<ImageView>(R.id.imgSignGift1))
                            }
                        }
                    }
                }
            }
        } else {
            // Other days show only the first gift, so the second-gift row is hidden whenever a
            // gift package exists.
            if (item.giftPackage != null) {
                linear.visibility = View.GONE
                setText(
                    R.id.tvSignName,
                    (item.giftPackage?.getOrNull(0)?.name
                        ?: AppContext.getString(R.string.app_money_name)) + "*" + (item.giftPackage?.getOrNull(
                        0
                    )?.amount ?: "0")
                )
                item.giftPackage?.getOrNull(0)?.icoUrl?.let { url ->
                    if (mContext is Activity) {
                        if (!mContext.isDestroyed) {
                            Glide.with(mContext).load(url)
                                .into(getView<ImageView>(R.id.imgSignGift))
                        }
                    }
                }
            }
        }
    }

    override fun onDialogViewCreated(activity: Activity, dialogView: View) {
        super.onDialogViewCreated(activity, dialogView)
        val tvTitle = dialogView.findViewById<TextView>(R.id.tvTitle)
        val rvSign = dialogView.findViewById<RecyclerView>(R.id.rvSign)
        val tvReceive = dialogView.findViewById<ImageView>(R.id.tvReceive)

        /**
         * 会员
         */
        val tvVip = dialogView.findViewById<TextView>(R.id.tvVip)
        // rightEnable controls the whole VIP line. vipStatus 1 means membership is already active,
        // so the line is left blank.
        if (signBean.rightEnable){
            tvVip.visibility = View.VISIBLE
            if (signBean.vipStatus ==1){//已开通会员
                tvVip.text= ""
            }else{
                val string = AppContext.getString(R.string.signVip01)+"\r"+
                        AppContext.getString(R.string.signVip02)
                val spannableString = SpannableString(string)
                // The ClickableSpan needs LinkMovementMethod to receive taps.
                tvVip.movementMethod = LinkMovementMethod.getInstance()
                // Only the first part, indexes 0 up to the length of signVip01, is clickable and
                // drawn orange and underlined. The separator and the second part keep the view's
                // own style.
                spannableString.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // The message flag is switched on before the VIP web page opens. The
                        // receive tap and dismissal switch it off again.
                        PushSettingsManager.setMessageEnabled(true)
                        ARouter.getInstance().build("/module_web/cheesewebview/CheeseWebViewActivity")
                            .withString("url", WebUrls.vipUrl(""))
                            .withString("webViewTitle", "").navigation()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = AppContext.context.resources.getColor(R.color.color_FD9D00)
                        ds.isUnderlineText = true //添加下划线
                        ds.isAntiAlias = true //防止字体出现锯齿
                    }
                }, 0, AppContext.getString(R.string.signVip01).length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                tvVip.setText(spannableString)
                // A tap anywhere on the view does the same as a tap on the span.
                tvVip.setOnClickListener { v: View? ->
                    PushSettingsManager.setMessageEnabled(true)
                    ARouter.getInstance().build("/module_web/cheesewebview/CheeseWebViewActivity")
                        .withString("url", WebUrls.vipUrl(""))
                        .withString("webViewTitle", "").navigation()
                }

            }
        }else{
            tvVip.visibility = View.GONE
        }
        // Replaces the listener held by PushSettingsManager, and onDismissed clears it. On a
        // message the user info is refreshed with an empty callback, the VIP line is blanked and
        // receiveType becomes 1, so the next reward report carries that value.
        PushSettingsManager.setMsgListener(object : PushSettingsManager.MessageListener {
            override fun onMessage() {
                UserManager.getInstance().update { user ->
                    onUserInfoUpdated(user)
                }
                receiveType = 1
                tvVip.setText("")
            }
            private fun onUserInfoUpdated(user: UserInfoModel) {

            }
        })
        dialogView.findViewById<ImageView>(R.id.img_close).run {
            setOnClickListener {
                dismissWithAnimation(true)
            }
        }
        // The title is signTitle01 followed by signTitle02, with only the second part drawn pink
        // and not underlined. The span's onClick is empty and tvTitle gets no movement method, so
        // the span only styles the text.
        val string =
            AppContext.getString(R.string.signTitle01) + AppContext.getString(R.string.signTitle02)
        val spannableString = SpannableStringBuilder(string)
        spannableString.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = AppContext.context.resources.getColor(R.color.FFFF71AF)
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {}
        }, AppContext.getString(R.string.signTitle01).length,
            AppContext.getString(R.string.signTitle01).toString().length + AppContext.getString(
                R.string.signTitle02
            ).toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tvTitle.text = spannableString
        // With seven items, positions 0 to 3 fill the first row. Positions 4 and 5 take one column
        // each and position 6 takes two, which fills the second row's four columns exactly.
        val layoutManager = GridLayoutManager(activity, 4)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // the seventh day takes two columns
            override fun getSpanSize(position: Int): Int {
                return if (position == 6) 2 else 1
            }
        }
        rvSign.layoutManager = layoutManager
        signInAdapter.setData(signBean.signInDetailList)
        rvSign.adapter = signInAdapter
        tvReceive.setOnTouchListener(TouchFeedbackListener())
        // The 500 ms throttle drops repeated taps.
        tvReceive.setOnClickListener {
            if (!ClickThrottle.canClick(500L)) {
                return@setOnClickListener
            }
            if (isAlreadySigned) {
                listener?.onAlreadySignedClick(this@SignInDialog)
                return@setOnClickListener
            }
            // Collects today's rewards: the first gift, plus the second gift on day 7 when there
            // are at least two. If no item is marked today, dayIndex stays 0 and the list is
            // empty. For example, today as day 7 with two gifts gives dayIndex 7 and two
            // RewardBeans.
            val rewardList = ArrayList<RewardBean>()
            var count = signBean.signInDetailList.size
            var dayIndex = 0

            for (i in 0 until count) {
                if (signBean.signInDetailList?.get(i)?.today != null && signBean.signInDetailList?.get(i)?.today!!) {
                    dayIndex = signBean.signInDetailList!![i].dayIndex
                    if (signBean.signInDetailList!![i].giftPackage != null) {
                        rewardList.add(
                            RewardBean(signBean.signInDetailList!![i].giftPackage?.getOrNull(0)?.icoUrl,
                                signBean.signInDetailList!![i].giftPackage.getOrNull(0)?.name,
                                signBean.signInDetailList!![i].giftPackage?.getOrNull(0)?.amount.toString()))
                    }
                    if (signBean.signInDetailList!![i].dayIndex==7 &&
                        (signBean.signInDetailList!![i].giftPackage?.size ?: 0)>=2){
                        rewardList.add(
                            RewardBean(signBean.signInDetailList!![i].giftPackage?.getOrNull(1)?.icoUrl,
                                signBean.signInDetailList!![i].giftPackage.getOrNull(1)?.name,
                                signBean.signInDetailList!![i].giftPackage?.getOrNull(1)?.amount.toString()))
                    }
                }
            }
            // The message flag is switched off before reporting. receiveType is 1 only if a push
            // message arrived after the dialog view was set up.
            PushSettingsManager.setMessageEnabled(false)
            listener?.onReceiveReward(dayIndex.toString(), rewardList, this@SignInDialog,receiveType)
        }
        // The pool plays at most one stream at a time, on the system stream.
        soundPool = SoundPool(1, AudioManager.STREAM_SYSTEM, 0)
        val fileDescriptor = AppContext.context.assets.openFd("sound_reward_dialog.mp3")
        soundPool?.load(fileDescriptor, 1)
        fileDescriptor.close()
        // Plays the sample once it has loaded: full volume on both channels, priority 1, no loop,
        // normal rate.
        soundPool?.setOnLoadCompleteListener { pool, sampleId, status -> soundPool?.play(sampleId, 1F, 1F, 1, 0, 1F) }
    }

    /**
     * The listener's onDismissed fires only for a manual dismissal. The sound and the push hooks
     * are torn down in every case, so the manager no longer calls into this dialog.
     */
    override fun onDismissed(isManual: Boolean) {
        super.onDismissed(isManual)
        if (isManual) {
            listener?.onDismissed()
        }
        soundPool?.release()
        PushSettingsManager.setMessageEnabled(false)
        PushSettingsManager.setMsgListener(null)
    }
    /**
     * Switches the message flag off and calls dismiss(false), while the close button uses
     * dismissWithAnimation(true).
     */
    fun getClickListener() {
        PushSettingsManager.setMessageEnabled(false)
        dismiss(false)
    }
    /**
     * onReceiveReward gets today's dayIndex as a string, the reward list, this dialog and
     * receiveType. onAlreadySignedClick fires instead when today is already signed, and
     * onDismissed fires only on a manual dismissal.
     */
    interface SignInListener {
        fun onDismissed()
        fun onReceiveReward(
            signInDay: String,
            rewardList: ArrayList<RewardBean>,
            dialog: SignInDialog,
            receiveType: Int
        )

        fun onAlreadySignedClick(dialog: SignInDialog)
    }
}
