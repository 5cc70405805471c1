package cn.lansarex.commlib.arouter

import android.app.Activity
import android.app.Dialog
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 充值、支付弹窗服务
 */
interface IPayService : IProvider {

    /**
     * 余额不足弹窗：有首充项时先展示首充
     */
    fun showLackBalanceDialog(activity: Activity?, source: String)

    /**
     * 在已有弹窗内展示余额不足弹窗
     */
    fun showLackBalanceDialogFromDialog(activity: Activity?, dialog: Dialog, source: String)

    /**
     * 通话中充值弹窗
     */
    fun showCallRechargeDialog(activity: Activity?, htmlText: String?, showCloseIcon: Boolean)

    /**
     * 评价回拨充值弹窗，支付成功后回调
     */
    fun showEvaluateRechargeDialog(activity: Activity?, targetAvatar: String?, onPaySuccess: () -> Unit)

    /**
     * 打开充值
     */
    fun openRecharge(activity: Activity?, source: String)

    /**
     * 展示充值
     */
    fun showRecharge(activity: Activity?, source: String)

    /**
     * 展示充值弹窗
     */
    fun showRechargeDialog(activity: Activity?, source: String)

    /**
     * 展示支付
     */
    fun showPay(activity: Activity?, source: String)

    /**
     * 打开支付
     */
    fun openPay(activity: Activity?, source: String)

    /**
     * 展示支付弹窗
     */
    fun showPayDialog(activity: Activity?, source: String)

    /**
     * 展示支付弹窗，支付成功后回调
     */
    fun showPayDialog(activity: Activity?, targetAvatar: String?, onPaySuccess: () -> Unit)
}
