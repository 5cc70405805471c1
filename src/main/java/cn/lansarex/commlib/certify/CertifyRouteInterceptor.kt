/*
 * Gates a set of chat-room and matching routes behind certification prompts, acting as an ARouter
 * interceptor. For each guarded path it first looks up an entry dialog for the scene. If one
 * exists and a top activity is available, the dialog is shown on the UI thread, the pending route
 * is interrupted, and the dialog's action resumes the same postcard. For most guarded paths, when
 * no entry dialog applies and the user is not real-checked, a second dialog sends the user to the
 * real-person auth page instead. Any path that is not matched, or not stopped by a dialog,
 * continues unchanged.
 */
package cn.lansarex.commlib.certify

import android.content.Context

import cn.lansarex.commlib.manager.UserManager

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.alibaba.android.arouter.launcher.ARouter
import com.quavivex.base.activity.ActivityStack
import com.quavivex.base.ext.prepare

/**
 * 认证前置弹窗拦截器
 * 在特定页面路由时弹出认证提示窗
 */
class CertifyRouteInterceptor : IInterceptor {
    /**
     * Each branch that shows a dialog returns right after interrupting, so that onContinue at the
     * end is not also called for the same route.
     */
    override fun process(postcard: Postcard?, callback: InterceptorCallback?) {
        // A null postcard gives a null path, matches no branch, and reaches onContinue with null.
        when (postcard?.path) {
            // 灵魂速配
            "/chatroommodule/ChatRoomMatchingSoulMatchActivity" -> {
                // The entry dialog is checked before certification, so when findDialog returns one
                // it is shown to certified and uncertified users alike; a null result moves on to
                // the certification check.
                CertifyDialog.Scene.findDialog(CertifyDialog.SoulMatchDialog)?.let { dialog ->
                    val activity = ActivityStack.getInstance().getTopActivity()
                    if (activity != null) {
                        // ARouter runs interceptors off the main thread, so the dialog is posted
                        // to the activity's UI thread while this method goes on to interrupt and
                        // return without waiting.
                        activity.runOnUiThread {
                            dialog.show(activity, "点击灵魂速配") {
                                // The original navigation was interrupted, so the dialog's action
                                // starts it again from the same postcard after calling prepare()
                                // on it.
                                postcard.prepare().navigation()
                            }
                        }
                    }
                    // Interrupting with a null exception stops the route here; the dialog's action
                    // then decides whether the page opens.
                    callback?.onInterrupt(null)
                    return
                }

                // Reached only when no soul-match entry dialog applies; real-checked users skip
                // this block and go to onContinue.
                if (!UserManager.ins().realChecked) {
                    CertifyDialog.Scene.findDialog(CertifyDialog.SoulMatchUncertified)?.let { dialog ->
                        val activity = ActivityStack.getInstance().getTopActivity()
                        if (activity != null) {
                            activity.runOnUiThread {
                                dialog.show(activity, "点击灵魂速配") {
                                    // The action opens the real-person auth page instead of the
                                    // requested page.
                                    ARouter.getInstance().build("/mine/RealMeAuthActivity").navigation()
                                }
                                // In this branch the interrupt is reported from inside the
                                // UI-thread block, after the dialog is shown; if no top activity
                                // exists, neither happens and control falls through to onContinue.
                                callback?.onInterrupt(null)
                            }
                            return
                        }
                    }
                }
            }

            // 假面派对
            "/chatroommodule/ChatRoomMatchingMasqueradeActivity" -> {
                CertifyDialog.Scene.findDialog(CertifyDialog.MasqueradeEntry)?.let { dialog ->
                    val activity = ActivityStack.getInstance().getTopActivity()
                    if (activity != null) {
                        activity.runOnUiThread {
                            dialog.show(activity, "点击假面派对") {
                                // Passing the activity gives ARouter a context to start the page
                                // from, unlike the soul-match branch, which uses the no-argument
                                // overload.
                                postcard.prepare().navigation(activity)
                            }
                        }
                        // The interrupt happens only when a top activity exists; without one, this
                        // entry check is skipped and the certification check below runs.
                        callback?.onInterrupt(null)
                        return
                    }
                }

                if (!UserManager.ins().realChecked) {
                    CertifyDialog.Scene.findDialog(CertifyDialog.MasqueradeUncertified)?.let { dialog ->
                        val activity = ActivityStack.getInstance().getTopActivity()
                        if (activity != null) {
                            activity.runOnUiThread {
                                dialog.show(activity, "点击假面派对") {
                                    ARouter.getInstance().build("/mine/RealMeAuthActivity").navigation()
                                }
                            }
                            callback?.onInterrupt(null)
                            return
                        }
                    }
                }
            }

            // 声音酒馆
            "/Voice/VoiceActivity" -> {
                // The voice bar has only an entry dialog and no certification gate, so uncertified
                // users continue unless this dialog applies.
                CertifyDialog.Scene.findDialog(CertifyDialog.VoiceBarEntry)?.let { dialog ->
                    val activity = ActivityStack.getInstance().getTopActivity()
                    if (activity != null) {
                        activity.runOnUiThread {
                            dialog.show(activity, "点击声音酒馆") {
                                postcard.prepare().navigation(activity)
                            }
                        }
                        callback?.onInterrupt(null)
                        return
                    }
                }
            }

            // 群聊派对
            "/chatroommodule/ChatRoomMatchingNormalActivity" -> {
                CertifyDialog.Scene.findDialog(CertifyDialog.GroupChatEntry)?.let { dialog ->
                    val activity = ActivityStack.getInstance().getTopActivity()
                    if (activity != null) {
                        activity.runOnUiThread {
                            dialog.show(activity, "群聊派对") {
                                postcard.prepare().navigation(activity)
                            }
                        }
                        callback?.onInterrupt(null)
                        return
                    }
                }

                if (!UserManager.ins().realChecked) {
                    // For group chat, the uncertified case uses the GroupChatDayGate dialog rather
                    // than an Uncertified one; its action still opens the auth page.
                    CertifyDialog.Scene.findDialog(CertifyDialog.GroupChatDayGate)?.let { dialog ->
                        val activity = ActivityStack.getInstance().getTopActivity()
                        if (activity != null) {
                            activity.runOnUiThread {
                                dialog.show(activity, "群聊派对") {
                                    ARouter.getInstance().build("/mine/RealMeAuthActivity").navigation()
                                }
                            }
                            callback?.onInterrupt(null)
                            return
                        }
                    }
                }
            }

            // 颜值匹配
            "/faceScore/FaceScoreActivity" -> {
                // Like the voice bar, face-score matching has only the entry dialog and no
                // certification gate.
                CertifyDialog.Scene.findDialog(CertifyDialog.AppearanceMatchEntry)?.let { dialog ->
                    val activity = ActivityStack.getInstance().getTopActivity()
                    if (activity != null) {
                        activity.runOnUiThread {
                            dialog.show(activity, "点击颜值匹配") {
                                postcard.prepare().navigation(activity)
                            }
                        }
                        callback?.onInterrupt(null)
                        return
                    }
                }
            }

            // 怦然心动
            "/chatroommodule/ChatRoomMatchingActivity" -> {
                CertifyDialog.Scene.findDialog(CertifyDialog.HeartJumpEntry)?.let { dialog ->
                    val activity = ActivityStack.getInstance().getTopActivity()
                    if (activity != null) {
                        activity.runOnUiThread {
                            dialog.show(activity, "点击怦然心动") {
                                postcard.prepare().navigation(activity)
                            }
                        }
                        callback?.onInterrupt(null)
                        return
                    }
                }

                if (!UserManager.ins().realChecked) {
                    CertifyDialog.Scene.findDialog(CertifyDialog.HeartJumpUncertified)?.let { dialog ->
                        val activity = ActivityStack.getInstance().getTopActivity()
                        if (activity != null) {
                            activity.runOnUiThread {
                                dialog.show(activity, "点击怦然心动") {
                                    ARouter.getInstance().build("/mine/RealMeAuthActivity").navigation()
                                }
                            }
                            callback?.onInterrupt(null)
                            return
                        }
                    }
                }
            }

            // 语音树洞
            "/chatroommodule/TwoPartyActivity", "/chatroommodule/TwoPartyGuideActivity" -> {
                // Both two-party routes share one entry dialog and one uncertified dialog, so a
                // request for the guide page is gated the same way as one for the main page.
                CertifyDialog.Scene.findDialog(CertifyDialog.VoiceTreeHoleEntry)?.let { dialog ->
                    val activity = ActivityStack.getInstance().getTopActivity()
                    if (activity != null) {
                        activity.runOnUiThread {
                            dialog.show(activity, "点击语音树洞") {
                                postcard.prepare().navigation(activity)
                            }
                        }
                        callback?.onInterrupt(null)
                        return
                    }
                }

                if (!UserManager.ins().realChecked) {
                    CertifyDialog.Scene.findDialog(CertifyDialog.VoiceTreeHoleUncertified)?.let { dialog ->
                        val activity = ActivityStack.getInstance().getTopActivity()
                        if (activity != null) {
                            activity.runOnUiThread {
                                dialog.show(activity, "点击语音树洞") {
                                    ARouter.getInstance().build("/mine/RealMeAuthActivity").navigation()
                                }
                            }
                            callback?.onInterrupt(null)
                            return
                        }
                    }
                }
            }
        }

        // Reached when the path is unguarded, when every dialog lookup for it returned null, when
        // a real-checked user passed the certification check, or, in most branches, when no top
        // activity was available to show a dialog on.
        callback?.onContinue(postcard)
    }

    /**
     * No setup is needed, because every value used is looked up again on each process call.
     */
    override fun init(context: Context?) {
    }
}
