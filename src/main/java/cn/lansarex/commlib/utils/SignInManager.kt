/*
 * Runs the daily sign-in flow. A daily counter decides whether to fetch sign info. The reply
 * updates the VIP status and the signed flag, then a sign-in dialog lets the user claim a reward.
 * A claim may first offer a VIP dialog, depending on the VIP status, a remote config and a
 * per-user counter. It then posts the claim and shows an award dialog. The caller learns the
 * result through the SignInListener set with setOnClickISignListener; if none is set before
 * checkSignIn, the results are lost.
 */
package cn.lansarex.commlib.utils

import android.app.Activity
import android.content.Context
import cn.lansarex.commlib.dialog.OpenVipDialog
import cn.lansarex.commlib.dialog.SignInDialog
import cn.lansarex.commlib.manager.PushSettingsManager
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.model.RewardBean
import cn.lansarex.commlib.model.SignBean
import cn.lansarex.commlib.retrofit.ApiClient
import cn.lansarex.commlib.retrofit.BaseResponseObserver
import cn.lansarex.commlib.retrofit.model.EmptyModel
import cn.lansarex.commlib.user.WebUrls
import cn.lansarex.commlib.widgets.dialog.SignIngAwardDialog
import com.alibaba.android.arouter.launcher.ARouter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * @description：签到业务管理器, 签到领取弹窗
 */
class SignInManager(){

    /**
     * Stays 0 until a reply with rightEnable true sets it. The value 1 lets claims skip the VIP
     * offer.
     */
    private var vipStatus = 0
    /**
     * Once true, it is never reset on this instance, so later replies still see it.
     */
    private var signedToday = false
    private var listener : SignInListener? = null

    fun getVipStatus(): Int {
        return vipStatus
    }

    fun checkSignIn(context: Context){
        // Requests sign info only when tryIncrementDaily on this key with 3 returns true.
        // Otherwise the caller just gets onAlreadySigned.
        if (PrefsUtil.tryIncrementDaily(
                "user_day_sign_s",
                3
            )) {
            // Passes false, so a reply showing today already signed ends in onAlreadySigned
            // instead of the dialog.
            requestSignIn(false, context)
        } else {
            listener?.onAlreadySigned()
        }
    }

    interface SignInListener {
        fun onSuccess()
        fun onError()
        fun onAlreadySigned()
    }

    fun setOnClickISignListener(onClickISignListener: SignInListener) {
        listener = onClickISignListener
    }

    fun requestSignIn(
            isAutoCheck: Boolean?,
            context: Context
    ) {
        ApiClient.getInstance().signInfo.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : BaseResponseObserver<SignBean>() {
                override fun onSuccess(bean: SignBean?) {
                    // A null body calls no listener method.
                    bean?.let { handleSignBean(it, context, isAutoCheck) }
                }
                override fun dispatchError(code: Int, message: String) {
                    super.dispatchError(code, message)
                    listener?.onError()
                }
            })
    }

    private fun handleSignBean(
            bean: SignBean,
            context: Context,
            isAutoCheck: Boolean?
    ) {
        if (bean.rightEnable){
            vipStatus = bean.vipStatus
        }
        for (i in bean.signInDetailList.indices) {
            if (bean.signInDetailList[i].today && bean.signInDetailList[i].status == 1) {
                signedToday = true
                // Writes 4 to the same daily key that checkSignIn checks. The reward path also
                // does this.
                PrefsUtil.setDailyCount("user_day_sign_s", 4)
                break
            }
        }
        // Only an explicit false skips the dialog. With true or null, the dialog still shows even
        // when today is signed.
        if (isAutoCheck == false && signedToday) {
            listener?.onAlreadySigned()
            return
        }

        SignInDialog(bean, object : SignInDialog.SignInListener {
            override fun onAlreadySignedClick(sign: SignInDialog) {
                sign.getClickListener()
                ToastUtils.show("")
                listener?.onSuccess()
            }

            override fun onReceiveReward(dayIndex: String, list: ArrayList<RewardBean>, inDialog: SignInDialog, receiveType: Int) {
                PrefsUtil.setDailyCount("user_day_sign_s", 4)
                handleReward(dayIndex, list, inDialog, context, receiveType)
            }

            override fun onDismissed() {
                listener?.onError()
            }
        }, context).showInActivity(context as Activity)
    }

    private fun handleReward(dayIndex: String?, list: ArrayList<RewardBean>, dialog: SignInDialog,
                             context: Context, rewardType: Int) {
        // Reward type 1 claims at once with 1 as the award type. For any other type, a VIP user
        // claims directly and everyone else goes through the config checks below.
        if (rewardType == 1) {
            claimReward(dayIndex, list, dialog, context, rewardType)
            return
        }else{
            if (vipStatus == 1){
                claimReward(dayIndex, list, dialog, context, vipStatus)
                return
            }
        }
        val vipShow = UserManager.ins().getApolloBasicConfig()?.vipShowDialog
        if (vipShow != null) {
            val isVipShowDialog = vipShow.isVipShowDialog
            if (isVipShowDialog) {
                val showdialogCount = PrefsUtil.getUserValue(context, "user_day_VIP", 0)
                // An absent or 0 counter shows the VIP offer. A counter equal to everyDay claims
                // and adds one, and any other value shows the offer. For example, with everyDay 2,
                // a counter of 2 claims and becomes 3, and after that every claim shows the offer
                // again.
                if (showdialogCount == null || showdialogCount == 0) {
                    //未记录次数时弹开通VIP弹框
                    showOpenVipDialog(dayIndex, list, dialog, context)
                } else if (showdialogCount == vipShow.everyDay){
                    //次数等于配置天数时直接领取并累加次数
                    claimReward(dayIndex, list, dialog, context, vipStatus)
                    PrefsUtil.putUserValue(context, "user_day_VIP", showdialogCount + 1)
                } else {
                    //弹开通VIP弹框
                    showOpenVipDialog(dayIndex, list, dialog, context)
                }
            } else {
                //配置不弹框时记次数为1并直接领取
                PrefsUtil.putUserValue(context, "user_day_VIP", 1)
                claimReward(dayIndex, list, dialog, context, vipStatus)
            }
        } else {
            //无配置时直接领取
            claimReward(dayIndex, list, dialog, context, vipStatus)
        }
    }

    private fun showOpenVipDialog(dayIndex: String?, list: ArrayList<RewardBean>, dialog: SignInDialog, context: Context) {
        val dialog1 = OpenVipDialog("开通VIP可获得双倍签到奖励 \r是否立即开通VIP")
        // Confirm opens the VIP web page without claiming. Only cancel claims the reward.
        dialog1.setConfirm("") {
            PushSettingsManager.setMessageEnabled(true)
            ARouter.getInstance().build("/module_web/cheesewebview/CheeseWebViewActivity")
                .withString("url", WebUrls.vipUrl("")).withString("webViewTitle", "")
                .navigation()
        }
        dialog1.setCancel("") { claimReward(dayIndex, list, dialog, context, vipStatus) }
        dialog1.showInActivity(context as Activity)
    }

    private fun claimReward(dayIndex: String?, list: ArrayList<RewardBean>, dialog: SignInDialog, context: Context,
        i: Int) {
        // Sends dayIndex through getPersonalTags. The award dialog, and onSuccess when it is
        // dismissed, follow only a successful reply, and an error reports onError.
        ApiClient.getInstance().getPersonalTags(dayIndex).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseResponseObserver<EmptyModel?>() {
                protected override fun onSuccess(empty: EmptyModel?) {
                    dialog.getClickListener()
                    val awardDialog = SignIngAwardDialog(i, list)
                    // context must be an Activity, or this cast throws.
                    awardDialog.showWithPriority((context as Activity?)!!, 1)
                    awardDialog.setOnDismissListener { listener?.onSuccess() }
                }

                protected override fun dispatchError(code: Int, message: String) {
                    super.dispatchError(code, message)
                    dialog.getClickListener()
                    listener?.onError()
                }
            })
    }

}
