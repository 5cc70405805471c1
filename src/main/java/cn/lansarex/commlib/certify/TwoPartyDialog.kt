/*
 * Shows the voice tree-hole match-success dialog, with the scene description taken from the given
 * CertifyDialog and three actions. Close and the what-is-auth link each send a tracking event
 * tagged with the user's real-check state. Close then closes the dialog, start-chat sets
 * chatStarted and dismisses with an animation, and the link opens a web page while leaving the
 * dialog open.
 */
package cn.lansarex.commlib.certify

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.lansarex.commlib.R
import cn.lansarex.commlib.arouter.ICommGateService
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.tracking.EventParams
import cn.lansarex.commlib.tracking.Tracker
import cn.lansarex.commlib.user.WebUrls

import com.alibaba.android.arouter.launcher.ARouter
import com.quavivex.base.ui.dialog.layout.CenterViewDialog

/**
 * 语音树洞匹配成功弹窗
 */
class TwoPartyDialog(private val params: CertifyDialog) : CenterViewDialog(R.layout.dialog_two_party_match_success) {
    private var chatStarted = false

    override fun onDialogViewCreated(activity: Activity, dialogView: View) {
        super.onDialogViewCreated(activity, dialogView)
        dialogView.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            onCloseListener()
        }
        // windowDesc from the CertifyDialog supplies the message body.
        dialogView.findViewById<TextView>(R.id.tvMsg).text = params.windowDesc
        dialogView.findViewById<TextView>(R.id.tvStartChat).setOnClickListener {
            onStartChat()
        }
        dialogView.findViewById<TextView>(R.id.tvWhatAuth).setOnClickListener {
            onJumpUrl()
        }
    }

    private fun onCloseListener() {
        val attributeMap = EventParams()
        attributeMap.put("authenticationinto", "语音树洞匹配成功")
            .put("authenticationstate", if (UserManager.ins().realChecked) "已认证" else "未认证")
        Tracker.eventWithParams("8ObpD4wnBzXjJPiq", attributeMap)
        close()
    }

    private fun onStartChat() {
        chatStarted = true
        dismissWithAnimation()
    }

    private fun onJumpUrl() {
        val attributeMap = EventParams()
        attributeMap.put("authenticationinto", "语音树洞匹配成功")
            .put("authenticationstate", if (UserManager.ins().realChecked) "已认证" else "未认证")
        Tracker.eventWithParams("pkPGfdPX9K2jyAjB", attributeMap)
        val gateService = ARouter.getInstance().navigation(ICommGateService::class.java)
        // The page URL depends on the real-check state; if the gate service cannot be resolved,
        // nothing opens.
        gateService?.openPage(WebUrls.realPhotoDescUrl(UserManager.ins().realChecked), showTitle = true)
    }
}
