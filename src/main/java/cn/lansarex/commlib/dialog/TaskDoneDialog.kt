/*
 * Shows a task-completed dialog that moves through two taps. On open it plays an SVGA animation
 * with the task name drawn into it. The first tap on the click area swaps to a one-shot opening
 * animation, fills the reward list and pops it in with the name text, and asks the server to
 * credit the task reward. The second tap dismisses and opens the task center web page through
 * ARouter. The name TextView is kept in a field so the coroutine that claims the reward can later
 * overwrite it with a failure message.
 */
package cn.lansarex.commlib.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.RecyclerView
import cn.lansarex.commlib.R
import cn.lansarex.commlib.model.RewardsBean
import cn.lansarex.commlib.model.TaskDoneModel
import cn.lansarex.commlib.retrofit.CheeseRepository
import cn.lansarex.commlib.user.WebUrls
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.quavivex.base.ext.BaseLoadMoreAdapter
import com.quavivex.base.ext.adapterDelegate
import com.quavivex.base.ext.attachAdapter
import com.quavivex.base.ext.ensureList
import com.quavivex.base.ext.loadImage
import com.quavivex.base.ext.setOnSafeClick
import com.quavivex.base.ext.spToPxFloat
import com.quavivex.base.net.AuthManager
import com.quavivex.base.net.onFailure
import com.quavivex.base.ui.dialog.layout.CenterViewDialog
import kotlinx.coroutines.launch
import okhttp3.MediaType
import retrofit2.Response

class TaskDoneDialog(private val param: TaskDoneModel.ParamBean?) : CenterViewDialog(0, R.layout.dialog_task_done) {
    /**
     * Exposes the constructor param; the reward list and the task id sent in the claim request are
     * both read through it.
     */
    val clickListener: TaskDoneModel.ParamBean?
        get() = param

    /**
     * Set in onDialogViewCreated; until then it is null, and the ?. writes to it do nothing.
     */
    private var tvNameView: TextView? = null

    /**
     * Reward rows join text and count with ×, e.g. text "Coin" and count 5 give "Coin×5". Each row
     * also shows the tags and the icon image.
     */
    private val rewardAdapter: BaseLoadMoreAdapter<RewardsBean, BaseViewHolder> by adapterDelegate<RewardsBean>(R.layout.comm_item_task_done) { holder, item ->
        holder.setText(R.id.rewardText, item.text + "×" + item.count.toString())
        holder.setText(R.id.rewardType, item.tags.toString())
        loadImage(holder.getView<ImageFilterView>(R.id.rewardImage), item.iconImageUrl)
    }

    override fun onDialogViewCreated(activity: Activity, dialogView: View) {
        super.onDialogViewCreated(activity, dialogView)

        val taskOpen = dialogView.findViewById<SVGAImageView>(R.id.svgaAnimation)
        val taskClick = dialogView.findViewById<View>(R.id.click)
        val ivClose = dialogView.findViewById<ImageView>(R.id.ivClose)
        val tvName = dialogView.findViewById<TextView>(R.id.tvName)
        tvNameView = tvName
        val recycleView = dialogView.findViewById<RecyclerView>(R.id.recycleView)
        attachAdapter(rewardAdapter, activity, recycleView)


        // Local flag captured by the click lambda. It stays true until the first tap, which runs
        // the opening steps once; every later tap takes the dismiss-and-navigate branch.
        var isFirstClick = true
        ivClose.setOnSafeClick {
            dismissWithAnimation()
        }
        taskClick.setOnSafeClick {
            if (isFirstClick) {
                isFirstClick = false
                tvName.text = "已存入账户，可以去畅聊了"
                playTaskOpenAnimation(taskOpen)
                rewardAdapter.setData(clickListener?.rewards?.let { ensureList(it) })
                // Both views animate from scale 0, so they pop in while the opening animation
                // plays.
                ignoreClick(recycleView)
                ignoreClick(tvName)
                requestTaskOpen()
            } else {
                dismissWithAnimation()
                //跳转到任务中心
                ARouter.getInstance()
                    .build("/module_web/cheesewebview/CheeseWebViewActivity")
                    .withString("url", WebUrls.taskIndexUrl)
                    .withString("webViewTitle", "任务中心")
                    .withString("webViewRightTitle", "我的钱包")
                    .navigation()
            }
        }
        // The idle animation starts as soon as the view is built; playTaskOpenAnimation later
        // pauses it before swapping the drawable.
        playTaskNotOpenAnimation(taskOpen)
    }

    fun playTaskOpenAnimation(svgaImageView: SVGAImageView) {
        svgaImageView.pauseAnimation()
        // Keeping the last frame after stop, together with loops = 1 below, leaves the opened
        // state on screen once the single pass ends.
        svgaImageView.clearsAfterStop = false
        val svgaParser = SVGAParser(svgaImageView.context)
        svgaParser.parse("taskOpen.svga", object : SVGAParser.ParseCompletion {
            // If parsing fails, the paused idle animation stays in place.
            override fun onError() {

            }

            override fun onComplete(videoItem: SVGAVideoEntity) {
                val drawable = SVGADrawable(videoItem)
                svgaImageView.setImageDrawable(drawable)
                svgaImageView.loops = 1
                svgaImageView.startAnimation()
            }

        })
    }

    fun playTaskNotOpenAnimation(svgaImageView: SVGAImageView) {
        //播放任务未开启的秀肌肉动画
        val parser = SVGAParser(svgaImageView.context)
        val dynamicEntity = SVGADynamicEntity()
        val textPaint = TextPaint()
        textPaint.textSize = spToPxFloat(10)
        textPaint.color = Color.WHITE
        textPaint.textAlign = Paint.Align.CENTER
        // The task name is drawn as 10sp white centered text on the image keyed img_662 in the
        // SVGA file. With no param or no task name, no text is set.
        param?.taskName?.apply { dynamicEntity.setDynamicText(this, textPaint, "img_662") }
        parser.parse("taskNotOpen.svga", object : SVGAParser.ParseCompletion {
            override fun onError() {
            }

            override fun onComplete(videoItem: SVGAVideoEntity) {
                val drawable = SVGADrawable(videoItem)
                svgaImageView.setImageDrawable(drawable)
                // Passing the dynamic entity here is what applies the task-name text to the
                // playing animation.
                svgaImageView.setVideoItem(videoItem, dynamicEntity);
                svgaImageView.startAnimation()
            }

        })
    }

    private fun ignoreClick(view: View?) {
        // Scale runs 0 to 1 to 0.8 over 1500 ms while alpha fades 0 to 1 over 2000 ms, all started
        // together. The view overshoots and settles at 80% size, and it finishes fading in half a
        // second after the scale ends.
        val sx: ObjectAnimator = ObjectAnimator.ofFloat(view, "scaleX", 0.0f, 1.0f, 0.8f)
        sx.duration = 1500
        val sy: ObjectAnimator = ObjectAnimator.ofFloat(view, "scaleY", 0.0f, 1.0f, 0.8f)
        sy.duration = 1500
        val alpha: ObjectAnimator = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f)
        alpha.duration = 2000
        val set = AnimatorSet()
        set.playTogether(sx, sy, alpha)
        set.start()
    }

    private fun requestTaskOpen() {
        // Runs in the dialog's coroutine scope; the reply only changes tvNameView, so the credited
        // text set on the first tap stays unless a failure message replaces it.
        scope.launch {
            try {
                val resultModel = CheeseRepository.receiveMissionReward(clickListener?.taskId.toString())
                // A 401 reply logs the user out. Any other refusal shows its message in place of the
                // credited text.
                if (resultModel.code() == 401) {
                    //登录超时
                    AuthManager.logout()
                } else {
                    resultModel.onFailure<Any> { _, msg -> tvNameView?.text = msg }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Order matters: SocketTimeoutException is a subclass of IOException, so it must
                // be tested first to get its own message. An HttpException shows its code and
                // message, e.g. "500 Internal Server Error".
                val errorMsg = when (e) {
                    is retrofit2.HttpException -> when (e.code()) {
                        401 -> "登录超时，请重新授权登录"
                        else -> "${e.code()} ${e.message()}"
                    }
                    is java.net.SocketTimeoutException -> "请求超时，请检查网络连接"
                    is java.io.IOException -> "请求失败，请检查网络连接"
                    is com.google.gson.JsonIOException,
                    is com.google.gson.JsonParseException,
                    is com.google.gson.JsonSyntaxException -> "请求数据异常，请稍后再试"
                    else -> "网络异常"
                }
                Response.error<Any>(
                    400,
                    okhttp3.ResponseBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        errorMsg
                    )
                )
                // post runs the text change on the view's UI thread, whatever dispatcher the
                // coroutine is on.
                tvNameView?.let { view -> view.post { view.text = errorMsg } }

            }
        }
    }
}
