/*
 * Backs a developer test screen with one public method per action: web pages opened from a typed
 * URL, cache clearing, a room invitation overlay, dialogs, routed screens and data-usage readouts.
 * initView fills the cache-size and received-bytes labels once. After that, each method runs on
 * its own. Several methods cast the context to TestKtActivity or AppCompatActivity, so they need
 * that host.
 */
package cn.lansarex.minemodule.test

import android.content.Intent
import android.net.TrafficStats
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import cn.lansarex.baseproject.base.viewModels.BaseViewModel
import cn.lansarex.baseproject.vasSonic.BaseCheeseWebViewActivity
import cn.lansarex.commlib.R
import cn.lansarex.commlib.model.chatRoom.RandomRoomModel
import cn.lansarex.commlib.utils.BytesUtil
import cn.lansarex.commlib.utils.DataCleanUtils
import cn.lansarex.commlib.utils.DensityUtils
import cn.lansarex.commlib.utils.PrefsUtil
import cn.lansarex.commlib.utils.SaveImageUtils
import cn.lansarex.commlib.utils.ShowPicUtils
import cn.lansarex.commlib.utils.ToastUtils
import cn.lansarex.commlib.widgets.RoomPasswordDialog
import cn.lansarex.commlib.widgets.dialog.report.ReportDialog
import cn.lansarex.commlib.widgets.matchingGuideRoom.RoomInvitationVM
import cn.lansarex.commlib.widgets.matchingGuideRoom.RoomInvitationViewModel
import cn.lansarex.commlib.widgets.matchingGuideRoom.RoomInvitationView
import cn.lansarex.minemodule.databinding.ActivityTestCctvKtBinding

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide

class TestKtVM : BaseViewModel<ActivityTestCctvKtBinding>() {
    override fun initView() {
        super.initView()
        // Hands this view model to the binding's layout variable, so the layout can refer to it.
        viewBinding?.testKtVM = this
        // The cache-size label is computed only here; clearData does not refresh it.
        viewBinding?.clearWebdata?.text = (DataCleanUtils.getTotalCacheSize(context))
        getTotalBytes()
        viewBinding?.ava?.setAvatarUrl("")


    }

    fun dev() {
        // The cast requires the context to be a TestKtActivity; any other context throws
        // ClassCastException.
        ShowPicUtils.showPic(context as TestKtActivity, 1, 1, true, true, 1, 1)

    }

    fun click() {
        // Uses a fixed sample room with id 1 and mode 2.
        val view =
            RoomInvitationView(context, RandomRoomModel().apply {
                roomId = 1
                roomModeId = 2
                roomName = "ccbb"
            })
        // android.R.id.content is the activity's root content frame, so the view is stacked over
        // the inflated layout.
        val frameLayout =
            (context as TestKtActivity).findViewById<FrameLayout>(android.R.id.content)
        val lp = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        // Keeps the overlay 60dp below the top of the content frame.
        lp.topMargin = DensityUtils.dp2px(context, 60f)
        view.layoutParams = lp
        frameLayout.addView(view)

        // If getVm returns null, no close listener is attached; otherwise closing only plays the
        // scale-close animation on the view.
        view.getVm()?.closeListener = object : RoomInvitationViewModel.CloseListener {
            override fun closeView() {
                val closeAnimation =
                    AnimationUtils.loadAnimation(context, R.anim.dialog_scale_close)
                view.startAnimation(closeAnimation)

            }
        }
        val openAnimation = AnimationUtils.loadAnimation(context, R.anim.dialog_scale_open)
        view.startAnimation(openAnimation)
    }

    fun clearWebView() {
        viewBinding?.etWeb?.setText("")
    }

    fun enterWebView() {
        // With a null binding, the text is null and toString yields the string "null", which is
        // then sent as the url.
        ARouter.getInstance().build("/baseproject/cheesewebview/CheeseWebViewActivity")
            .withString("url", viewBinding?.etWeb?.text.toString())
            .withString("webViewTitle", "H5").navigation()
    }

    fun enterNewWebView() {
        val intent =
            Intent(context, BaseCheeseWebViewActivity::class.java)
        // Starts the web activity directly with an explicit Intent instead of the router, with
        // param_mode set to 0.
        intent.putExtra("url", viewBinding?.etWeb?.text.toString())
        intent.putExtra("param_mode", 0)
        context.startActivity(intent)
    }

    fun clearData() {
        DataCleanUtils.clearAllCache(context)
    }

    fun bitmap() {
        val bitmap = SaveImageUtils.drawText2Bitmap(
            "1", cn.lansarex.minemodule.R.mipmap.vip_five, context)
        // The cast needs a non-null binding; with no binding, the null cannot be cast to ImageView
        // and the call throws.
        Glide.with(context).load(bitmap).into(viewBinding?.bitmap as ImageView)

    }

    fun matching() {
        ARouter.getInstance().build("/chatroommodule/ChatRoomMatchingNormalActivity").navigation()
    }

    fun dialog() {
        RoomPasswordDialog(context).setType(1)
            .setRoomId("1293")
            .builder()
            .show()
    }

    fun load() {

        // Shows the screen height first, then the width, separated by a space.
        ToastUtils.showToast("${DensityUtils.getScreenHeight(context)} ${DensityUtils.getScreenWidth(context)}")
    }

    fun getTotalBytes() {
        // Total bytes received since device boot over all interfaces; Android returns UNSUPPORTED
        // (-1) where the statistic is unavailable.
        val gets = TrafficStats.getTotalRxBytes()
        viewBinding?.tvGetBytes?.text = (BytesUtil.bytes2kbToMB(gets))
    }

    fun realname() {
        ARouter.getInstance().build("/chatroom/RealNameAuthenticationActivity").navigation()
    }

    fun bindphone() {
        ARouter.getInstance().build("/mimemodule/phonebind/PhoneVerifyActivity")
            .withString("bind_from", "bind_from_login").navigation()
    }

    fun report() {
        val dialog = ReportDialog.Builder(context)
            .create()
        // Requires the context to be an AppCompatActivity to reach its fragment manager; the
        // dialog is added under the tag MusicDialog.
        dialog.show((context as AppCompatActivity).supportFragmentManager, "MusicDialog")
    }

    /**
     * The stored flag defaults to false, so a user with no saved value goes to the guide screen.
     */
    fun hotel() {
        // Skip the guide once the two-party match flag is stored
        ARouter.getInstance().build(
            if (PrefsUtil.get(context, "twopartyMatch", false) as Boolean) "/chatroommodule/TwoPartyActivity"
            else "/chatroommodule/TwoPartyGuideActivity"
        )
            .navigation()

    }

    fun musicDialog() {
    }
}
