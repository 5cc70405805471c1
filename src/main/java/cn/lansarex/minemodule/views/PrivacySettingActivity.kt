/*
 * Drives a privacy settings screen with three switches: hide access records, hide ranking list and
 * hide location. The two record switches apply changes through the view model's setPrivacySetting
 * only when the user has vipStatus 1 or the item's rightEnable is false; otherwise turning one on
 * opens a VIP dialog and the switch is unchecked again. The dialog and the PushSettingsManager
 * accepted/refused flags remember which switch asked, and the registered listener re-checks that
 * switch later. The location switch sends its own request and flips back when the request fails;
 * onDestroy clears the flags and the listener.
 */
package cn.lansarex.minemodule.views

import android.content.Context
import android.content.Intent
import androidx.lifecycle.viewModelScope
import cn.lansarex.commlib.dialog.OpenVipDialog
import cn.lansarex.commlib.manager.PushSettingsManager
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.model.PrivacySettingModel
import cn.lansarex.commlib.user.WebUrls
import cn.lansarex.minemodule.databinding.ActivityPrivacySettingBinding
import cn.lansarex.minemodule.viewModels.PrivacySettingVM
import com.alibaba.android.arouter.launcher.ARouter
import com.quavivex.base.ext.visible
import com.quavivex.base.mvvm.BaseMvvmActivity
import kotlinx.coroutines.launch

class PrivacySettingActivity : BaseMvvmActivity<ActivityPrivacySettingBinding, PrivacySettingVM>() {

    /**
     * Read only by the gating checks; while it is null, rightEnable compares as not false, so a
     * user without vipStatus 1 is treated as gated.
     */
    var privacySettingModel: PrivacySettingModel? = null
        private set

    //开启或者关闭tb监听标示
    private var openOrCloseTbVisit = true


    companion object {
        fun start(context: Context) {
            PrivacySettingVM().checkTipsState()
            context.startActivity(Intent(context, PrivacySettingActivity::class.java))
        }
    }


    override fun bindListeners() {
        super.bindListeners()
        // Sends enableFlag when checked and state when unchecked, both with typeId; a gated user
        // turning it off sends nothing.
        getBinding().hideAccessRecords.setOnCheckedChangeListener { buttonView, isChecked ->
            getViewModel().viewModelScope.launch {
                //VIP或该项rightEnable为false时可直接修改
                var isVip =
                    if (UserManager.getInstance().vipStatus == 1) true else privacySettingModel?.hiddenVisit?.rightEnable == false
                if (isVip) {
                    if (isChecked) {
                        getViewModel().setPrivacySetting(getViewModel().enableFlag, getViewModel().typeId)
                    } else {
                        getViewModel().setPrivacySetting(getViewModel().state, getViewModel().typeId)
                    }
                } else {
                    if (isChecked) {
                        showOpenVipDialog(getViewModel().typeId)
                        // Unchecking here fires this listener again with isChecked false, which
                        // does nothing in the gated branch.
                        getBinding().hideAccessRecords.isChecked = false
                    }
                }
            }
        }
        // Same flow as the access records switch, but gated by hiddenRank and keyed by rightId.
        getBinding().hideRankingList.setOnCheckedChangeListener { buttonView, isChecked ->
            getViewModel().viewModelScope.launch {
                //VIP或该项rightEnable为false时可直接修改
                var isHiddenRank =
                    if (UserManager.getInstance().vipStatus == 1) true else privacySettingModel?.hiddenRank?.rightEnable == false
                if (isHiddenRank) {
                    if (isChecked) {
                        getViewModel().setPrivacySetting(getViewModel().enableFlag, getViewModel().rightId)
                    } else {
                        getViewModel().setPrivacySetting(getViewModel().state, getViewModel().rightId)
                    }
                } else {
                    if (isChecked) {
                        showOpenVipDialog(getViewModel().rightId)
                        getBinding().hideRankingList.isChecked = false
                    }
                }
            }
        }
        // openOrCloseTbVisit is false while code sets or reverts this switch, so those changes
        // send no request.
        getBinding().swHideLocation.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!openOrCloseTbVisit) {
                return@setOnCheckedChangeListener
            }
            // Checked maps to 0 and unchecked to 1; if hideLocationLiveData already holds, say, 0
            // and the switch is checked, nothing is sent, which skips the echo from the observer.
            val newState = if (isChecked) 0 else 1
            if (newState == getViewModel().hideLocationLiveData.value) {
                return@setOnCheckedChangeListener
            }
            getViewModel().viewModelScope.launch {
                val isSuccess = getViewModel().changeHideLocationIsSuccess(newState)
                if (!isSuccess) {
                    openOrCloseTbVisit = false
                    // Toggles the switch back to its state before the failed request while the
                    // guard flag is off, so the revert is not sent as a new change.
                    getBinding().swHideLocation.toggle()
                    openOrCloseTbVisit = true
                    return@launch
                }
                // The live data is updated only after the request succeeds, and the observer then
                // sets the switch again under the guard.
                getViewModel().hideLocationLiveData.value = newState
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        getViewModel().privacySettingLiveData.observe(this) {
            getBinding().hideAccessRecords.isChecked = it.hiddenVisit?.userEnable ?: false
            getBinding().hideRankingList.isChecked = it.hiddenRank?.userEnable ?: false

        }
        // The location row is shown only after the first value arrives.
        getViewModel().hideLocationLiveData.observe(this) {
            getBinding().tvHideLocation.visible()
            getBinding().swHideLocation.visible()
            openOrCloseTbVisit = false
            getBinding().swHideLocation.isChecked = it == 0
            openOrCloseTbVisit = true
        }
        // onPrivacyAccepted re-checks access records and onPrivacyRefused re-checks ranking list,
        // matching the flags set by the dialog's confirm action.
        PushSettingsManager.setPrivacySettingListener(object : PushSettingsManager.PrivacySettingListener {
            override fun onPrivacyAccepted() {
                UserManager.getInstance().update {

                }
                getBinding().hideAccessRecords.isChecked = true
            }

            override fun onPrivacyRefused() {
                UserManager.getInstance().update {

                }
                getBinding().hideRankingList.isChecked = true
            }

        })
    }

    /**
     * The argument is either rightId or typeId, and comparing it with rightId decides which switch
     * the dialog acts for.
     */
    private fun showOpenVipDialog(rankingList: Int) {
        val dialog = OpenVipDialog("开通Vip后才能享受改特权，是否立刻成为Vip")
        dialog.setConfirm("") {
            // Ranking list sets refused, access records sets accepted, so the later callback
            // re-checks the right switch.
            if (getViewModel().rightId == rankingList) {
                PushSettingsManager.setPrivacyAccepted(false)
                PushSettingsManager.setPrivacyRefused(true)
            } else {
                PushSettingsManager.setPrivacyAccepted(true)
                PushSettingsManager.setPrivacyRefused(false)
            }
            ARouter.getInstance().build("/module_web/cheesewebview/CheeseWebViewActivity").withString(
                "url", WebUrls.vipUrl(if (rankingList == 7) "" else "")
            ).withString("webViewTitle", "").navigation()

        }

        // Cancelling leaves the switch that asked unchecked.
        dialog.setCancel("") {
            if (getViewModel().rightId == rankingList) {
                getBinding().hideRankingList.isChecked = false
            } else {
                getBinding().hideAccessRecords.isChecked = false
            }
        }
        dialog.showInActivity(this)
    }

    /**
     * Resets both flags and drops the listener so that no callback reaches this activity's views
     * once it is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        PushSettingsManager.setPrivacyAccepted(false)
        PushSettingsManager.setPrivacyRefused(false)

        //移除隐私设置接口回调
        PushSettingsManager.setPrivacySettingListener(null)
    }

}
