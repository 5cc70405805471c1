/*
 * Wallet screen that binds MyWalletViewModel to the layout, refreshes on every resume and routes
 * taps by view id. Detail rows open WalletDetailActivity with a type extra. Recharge and gift
 * exchange open InvestWebViewActivity with a URL extra. Withdraw and exchange both depend on the
 * view model's isLoading flag and go to PhoneVerifyActivity when it is false. Recharge is refused
 * while teenager mode is on.
 */
package cn.lansarex.minemodule.views

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.user.AppH5Information
import cn.lansarex.commlib.utils.CloseTeenagerModelDialogUtil
import cn.lansarex.commlib.widgets.dialog.WithDrawTipDialog
import cn.lansarex.minemodule.R
import cn.lansarex.minemodule.databinding.ActivityMyWalletBinding
import cn.lansarex.minemodule.viewModels.MyWalletViewModel
import com.quavivex.base.mvvm.BaseMvvmActivity
import kotlinx.coroutines.launch

/**
 * 我的钱包：芝士余额（充值、明细）和钻石余额（提现、兑换、明细）；提现和兑换需先绑定手机号
 */
class MyWalletActivity : BaseMvvmActivity<ActivityMyWalletBinding, MyWalletViewModel>() {

    override fun initView() {
        super.initView()
        // Gives the data-binding layout access to the view model's fields.
        binding.vm = viewModel
        binding.vTitleBar.setTitle("我的钱包")
        binding.diamondLayout.setOnClickListener {
            startActivity(Intent(this, DiamondActivity::class.java))
        }
    }

    override fun observeData() {
        super.observeData()
        viewModel.withdrawVisible.observe(this) {
            // GONE rather than INVISIBLE, so the hidden withdraw action takes no space in the row.
            binding.tvKlBalanceAction.visibility = if (it) View.VISIBLE else View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on resume also covers returning from the recharge, withdraw, exchange or
        // detail screens opened from here.
        viewModel.refresh()
    }

    override fun onClick(id: Int) {
        when (id) {
            // The cheese row sends ZS and the diamond row sends KL as detail_type to
            // WalletDetailActivity.
            R.id.cheese_detail_layout -> openDetail("ZS")
            R.id.diamond_detail_layout -> openDetail("KL")
            R.id.tv_invest -> {
                // 青少年模式下不能充值，先提示关闭
                if (UserManager.ins().userInfo.isTeenagerOpen) {
                    CloseTeenagerModelDialogUtil.getInstance().showCloseTeenagerModelDialog(this)
                } else {
                    openWeb(AppH5Information.recharge)
                }
            }
            R.id.tv_withdraw -> {
                if (viewModel.isLoading) {
                    lifecycleScope.launch {
                        val tipText = viewModel.fetchWithdrawText()
                        // The fetch suspends, so the activity may be destroyed by the time the
                        // text arrives; in that case no dialog is shown.
                        if (!isDestroyed) {
                            WithDrawTipDialog(this@MyWalletActivity, R.style.dialog_bottom, tipText).show()
                        }
                    }
                } else {
                    startActivity(Intent(this, PhoneVerifyActivity::class.java))
                }
            }
            R.id.tv_exchange_to_cheese -> {
                if (viewModel.isLoading) {
                    openWeb(AppH5Information.webUrlGiftExchange)
                } else {
                    startActivity(Intent(this, PhoneVerifyActivity::class.java))
                }
            }
            R.id.tv_diamond_reward_desc, R.id.iv_diamond_reward_desc -> startActivity(Intent(this, RewardDescActivity::class.java))
        }
    }

    private fun openDetail(type: String) {
        startActivity(Intent(this, WalletDetailActivity::class.java).putExtra("detail_type", type))
    }

    private fun openWeb(url: String) {
        startActivity(Intent(this, InvestWebViewActivity::class.java).putExtra("url", url))
    }
}
