/*
 * A custom `ConstraintLayout` inflates an incoming-call invite layout and shows the caller's name
 * with a circle-cropped avatar. It can also show an optional income line. Taps on the hang-up and
 * answer buttons come back to this view's `onClick`, which drops taps within the throttle window
 * and otherwise calls the matching method of `onCallInviteFloatListener`.
 */
package cn.lansarex.call.ui.floating

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.lansarex.call.R
import cn.lansarex.commlib.user.toSquareMiniUrl
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.util.ClickThrottle
import com.quavivex.base.ext.appendColor
import com.quavivex.base.ext.bindClickListeners

class CallInviteFloatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * While this is null, accepted taps do nothing.
     */
    var onCallInviteFloatListener: CallInviteListener? = null
    private val avatarView: ImageView
    private val nameView: TextView
    private val hangUpView: ImageView
    private val answerView: ImageView
    private val incomeView: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.call_invite_float_view, this)
        avatarView = findViewById(R.id.ivAvatar)
        nameView = findViewById(R.id.tvName)
        hangUpView = findViewById(R.id.ivHangUp)
        answerView = findViewById(R.id.ivAnswer)
        incomeView = findViewById(R.id.tvGirlIncome)

        bindClickListeners(this, hangUpView, answerView)
    }

    fun setCaller(name: String, avatar: String) {
        nameView.text = name
        // Glide is given the application context, so the request is not tied to the lifecycle of
        // the activity hosting this view.
        Glide.with(AppContextHolder.context).load(avatar.toSquareMiniUrl()).apply(RequestOptions().circleCrop()).into(avatarView)
    }

    override fun onClick(v: View?) {
        // The throttle check comes before the id check, so a fast second tap on either button is
        // dropped, which keeps hang-up and answer from both firing.
        if (!ClickThrottle.isAllowed(500)) {
            return
        }
        when (v?.id) {
            R.id.ivHangUp -> onCallInviteFloatListener?.onHangUp()
            R.id.ivAnswer -> onCallInviteFloatListener?.onAnswer()
            else -> {}
        }
    }

    /**
     * This makes the income line visible, and nothing here hides it again. It builds three colored
     * runs: a white prefix, the `income` value plus "钻石/分钟" in `color_fff500`, and a white "收益".
     * For example, income "20" puts "20钻石/分钟" in the highlight color.
     */
    fun showIncome(income: String) {
        incomeView.visibility = View.VISIBLE
        incomeView.text = SpannableStringBuilder().appendColor(AppContextHolder.color(R.color.white),
            "接通后可获得").appendColor(AppContextHolder.color(R.color.color_fff500),
            income + "钻石/分钟").appendColor(AppContextHolder.color(R.color.white), "收益")
    }

    interface CallInviteListener {
        fun onHangUp()
        fun onAnswer()
    }
}
