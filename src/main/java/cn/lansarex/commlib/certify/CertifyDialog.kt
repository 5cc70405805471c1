/*
 * Builds the certification prompts shown before or during app scenes: an abstract base holds the
 * texts, an optional subtitle, a click callback and a tracking listener, and one nested subclass
 * per scene supplies fixed texts plus a companion Factory that decides whether its prompt is due.
 * A caller asks a factory for a dialog, either directly or through Scene.findDialog. Apart from
 * the two chat invite prompts and NoDialog, each factory first reads the certify config from
 * LocalSettingsStore and returns null when it is missing or when isNeedCertify rejects the
 * factory's scene key. Many factories then consult and update a counter or flag through PrefsUtil
 * before returning null or a fresh instance. A returned dialog is displayed by one of the show
 * methods, which copy per-call overrides into the instance and hand it to a new
 * AuthenticationDialog.
 */
package cn.lansarex.commlib.certify

import android.app.Activity
import cn.lansarex.commlib.manager.LocalSettingsStore
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.utils.PrefsUtil
import com.quavivex.base.activity.AppContextHolder as AppContext
import java.util.Calendar
import java.util.HashSet

/**
 * Base of every prompt. windowTitle, windowDesc, okButton, cancelButton and showCancel are fixed
 * at construction, while subTitle and clickAction stay mutable so the show methods can overwrite
 * them per call. cancelButton and showCancel are set independently, so a subclass can pass cancel
 * text and still leave showCancel at its false default.
 */
abstract class CertifyDialog(
    val windowTitle: String,
    val windowDesc: String,
    val okButton: String,
    val cancelButton: String? = null,
    val showCancel: Boolean = false,
    var subTitle: String? = null,
    var clickAction: (() -> Unit)? = null
) {

    /**
     * Only showWithTrack assigns this. The other show methods leave in place any listener that an
     * earlier showWithTrack call stored on the same instance.
     */
    var trackTrigger: TrackListener? = null

    /**
     * Free-form payload that VoiceTreeHoleIntro, PrivateChatEntry, PrivateChatUncertified and
     * PrivateChatTargetUncertified copy from their factory's second argument. It stays null for
     * every other subclass unless a caller assigns it.
     */
    var extra: String? = null

    /**
     * Returns false and touches no field when activity is null; otherwise it shows the dialog and
     * returns true. A null subTitle or onClick keeps the current value, so overrides persist
     * across calls on one instance. For example, after show(a, "x") a later show(a) still has
     * subTitle "x".
     */
    fun show(activity: Activity?, subTitle: String? = null, onClick: (() -> Unit)? = null): Boolean {
        if (activity == null) return false
        if (onClick != null) {
            clickAction = onClick
        }
        if (subTitle != null) {
            this.subTitle = subTitle
        }
        // A new AuthenticationDialog is created on every call, so showing the same instance twice
        // gives two dialog objects built over the same CertifyDialog state.
        val dialog = AuthenticationDialog(this)
        dialog.showInActivity(activity)
        return true
    }

    /**
     * Unlike show, this takes a non-null Activity and returns nothing. It also keeps the listener
     * in trackTrigger and fires onShow itself.
     */
    fun showWithTrack(activity: Activity, subTitle: String? = null, onClick: (() -> Unit)? = null, onTrackTrigger: TrackListener) {
        if (onClick != null) {
            clickAction = onClick
        }
        if (subTitle != null) {
            this.subTitle = subTitle
        }
        this.trackTrigger = onTrackTrigger
        // onShow runs before the AuthenticationDialog is constructed or shown, so it has already
        // fired if either of those later steps throws.
        onTrackTrigger.onShow()
        val dialog = AuthenticationDialog(this)
        dialog.showInActivity(activity)
    }

    /**
     * Unlike show, clickAction is always replaced here by onButtonClick. Only subTitle keeps the
     * rule that null means unchanged.
     */
    fun showWithDismiss(activity: Activity?, subTitle: String? = null, onButtonClick: () -> Unit, onDismiss: () -> Unit): Boolean {
        activity ?: return false
        clickAction = onButtonClick
        if (subTitle != null) {
            this.subTitle = subTitle
        }
        val dialog = AuthenticationDialog(this)
        dialog.showInActivity(activity)
        // The dismiss listener is attached only after showInActivity has returned, not before the
        // dialog is shown.
        dialog.setOnDismissListener { onDismiss() }
        return true
    }

    /**
     * clickAction and trackTrigger are left untouched, and a null subTitle keeps the one already
     * stored.
     */
    fun showWithSubTitle(activity: Activity, subTitle: String?) {
        if (subTitle != null) {
            this.subTitle = subTitle
        }
        val dialog = AuthenticationDialog(this)
        dialog.showInActivity(activity)
    }

    /**
     * Shared contract of the scene factories. Every companion named Factory except those of
     * HeartJumpRetry and PrivateChatEntry implements it, so code can pass the class name itself,
     * which Kotlin resolves to the companion object, wherever a CertifyTrigger is expected.
     */
    interface CertifyTrigger {
        /**
         * Both arguments default to null. Only a few factories read them, and each gives them its
         * own use: SoulMatchChat puts first into its text, and the extra-setting factories copy
         * second.
         */
        fun onTrigger(first: String? = null, second: String? = null): CertifyDialog?
    }

    /**
     * Looks up the dialog a scene's trigger wants shown now; null when none is due.
     */
    object Scene {
        /**
         * onTrigger is called with no arguments, so factories that read first or second see null
         * here. SoulMatchChat then puts an empty name into its description, and the extra-setting
         * factories leave extra null.
         */
        fun findDialog(trigger: CertifyTrigger): CertifyDialog? = trigger.onTrigger()
    }

    /**
     * The fail reason is written into the description. The cancel text is set, but showCancel
     * keeps its false default.
     */
    class HeartJumpRetry(failReason: String) : CertifyDialog(
        "怦然心动",
        "未能匹配到真实头像认证的，真实在线用户，请稍后再试（${failReason}）", "再试一次", "稍后再试"
    ) {
        /**
         * This factory does not implement CertifyTrigger and takes a required fail reason, so it
         * cannot be passed to Scene.findDialog.
         */
        companion object Factory {
            fun create(failReason: String): CertifyDialog? {
                val config = LocalSettingsStore.getCertifyConfig()
                if (config == null || !config.isNeedCertify("oneVsOneRoom")) {
                    return null
                }
                // No counter or flag is kept, so every call that passes the "oneVsOneRoom" check
                // returns a new instance.
                return HeartJumpRetry(failReason)
            }
        }
    }

    class AppearanceMatchEntry : CertifyDialog(
        "颜值配对",
        "这里都是真实头像认证通过的颜值逆天的小哥哥、小姐姐，喜欢ta就可以给ta点赞，如果ta也喜欢你，就可以成为好友啦～颜值即正义，你喜欢的，都可以看到～",
        "马上喜欢"
    ) {
        companion object Factory : CertifyTrigger {
            override fun onTrigger(first: String?, second: String?): CertifyDialog? {
                val config = LocalSettingsStore.getCertifyConfig()
                if (config == null || !config.isNeedCertify("appearanceMath")) {
                    return null
                }
                // A missing guideDialogNum map or entry counts as 1, so by default the guide
                // appears once. With a limit of 3, the stored count goes 0→1, 1→2 and 2→3 over
                // three calls that each return a dialog; the fourth call sees 3 >= 3 and returns
                // null. A configured limit of 0 means it never appears.
                val guideDialogNum = config.guideDialogNum?.get("appearanceMath") ?: 1
                val appShowNum = PrefsUtil.getByUser(
                    AppContext.context, "certify_appearance_match_enter_num", 0
                )
                return if (appShowNum >= guideDialogNum) {
                    null
                } else {
                    // The count is saved before the dialog is returned, so the showing is counted
                    // even if the caller never displays it.
                    PrefsUtil.putUserValue(
                        AppContext.context, "certify_appearance_match_enter_num", appShowNum + 1
                    )
                    AppearanceMatchEntry()
                }
            }
        }
    }

    class VoiceTreeHoleSparse : CertifyDialog(
        "语音树洞", "当前玩语音树洞的用户较少，我们将持续为你找寻陪你身边听你故事的那个ta", "好的"
    ) {
        companion object Factory : CertifyTrigger {
            /**
             * Only the "twoPartyRoom" check gates this one, and it keeps no count, so it returns a
             * dialog on every call that passes.
             */
            override fun onTrigger(first: String?, second: String?): CertifyDialog? {
                val config = LocalSettingsStore.getCertifyConfig()
                if (config == null || !config.isNeedCertify("twoPartyRoom")) {
                    return null
                }
                return VoiceTreeHoleSparse()
            }
        }
    }

    /**
     * Has an empty title. Its factory copies second into extra and ignores first.
     */
    class VoiceTreeHoleIntro() : CertifyDialog(
        windowTitle = "",
        windowDesc = "这是一个属于你们两个人的世界，他会是懂你的那个人，期待你们揭开彼此神秘面纱的那一刻",
        "好的",
        null,
        false,
        null,
        null
    ) {
        companion object Factory : CertifyTrigger {
            override fun onTrigger(first: String?, second: String?): CertifyDialog? {
                val config = LocalSettingsStore.getCertifyConfig()
                if (config == null || !config.isNeedCertify("twoPartyRoom")) {
                    return null
                }
                val e = VoiceTreeHoleIntro()
                e.extra = second
                return e
            }
        }
    }

    class FateKnockEntry() : CertifyDialog(
        "缘分来敲门",
        "缘分来啦，缘分来啦～每天为你推荐和你匹配度极高的异性小伙伴，他们都通过了真实头像认证，可以安心的和他们开启一次心灵的碰撞～也许，ta就是你要找的哪个人",
        "马上聊天",
        null,
        false,
        null,
        null
    ) {
        companion object Factory : CertifyTrigger {
            override fun onTrigger(first: String?, second: String?): CertifyDialog? {
                val config = LocalSettingsStore.getCertifyConfig()
                if (config == null || !config.isNeedCertify("fateKnock")) {
                    return null
                }
                // The flag is read with a false default. The first call that passes the config
                // check sets it and returns the dialog, and every later call returns null, so this
                // prompt is produced at most once for this key.
                val entered = PrefsUtil.getByUser(
                    AppContext.context, "certify_fate_knock_real", false
                )
                if (entered) {
                    return null
                }
                PrefsUtil.putUserValue(AppContext.context, "certify_fate_knock_real", true)
                return FateKnockEntry()
            }
        }
    }

    class GroupChatEntry() : CertifyDialog(
        "群聊派对",
        "群聊派对是一个真实的在线聊天室，这里有来自天南海北的小哥哥、小姐姐，他们风趣幽默，他们颜值逆天，大家可以一起聊天说地，希望你也可以在这里认识新的朋友，找寻自己的缘分～",
        "马上匹配",
        null,
        false,
        null,
        null
    ) {
        companion object Factory : CertifyTrigger {
            override fun onTrigger(first: String?, second: String?): CertifyDialog? {
                val config = LocalSettingsStore.getCertifyConfig()
                if (config == null || !config.isNeedCertify("multiCommonRoom")) {
                    return null
                }
                // Same limit scheme as AppearanceMatchEntry, keyed by "multiCommonRoom" for both
                // the scene check and the limit. This counter is separate from the daily one that
                // GroupChatDayGate keeps for the same scene.
                val guideDialogNum = config.guideDialogNum?.get("multiCommonRoom") ?: 1
                val appShowNum = PrefsUtil.getByUser(
                    AppContext.context, "certify_group_chat_party_enter_num", 0
                )
                return if (appShowNum >= guideDialogNum) {
                    null
                } else {
                    PrefsUtil.putUserValue(
                        AppContext.context, "certify_group_chat_party_enter_num", appShowNum + 1
                    )
                    GroupChatEntry()
                }
            }
        }
    }

    class MomentPostGate() : CertifyDialog(
        "动态",
        "动态是大家分享自己生活新鲜事的地方，这里只有经过真实头像认证的小伙伴发布的新鲜事才能被看到，希望你会喜欢这个我们为你打造的线上真实世界～因为真实，所以信赖～",
        "感受真实",
        null
    ) {
        companion object Factory : CertifyTrigger {
            override fun onTrigger(first: String?, second: String?): CertifyDialog? {
                val config = LocalSettingsStore.getCertifyConfig()
                if (config == null || !config.isNeedCertify("listMoment")) {
                    return null
                }
                // MomentPostGate, MomentLikeCommentGate and MomentCreateGate all check
                // "listMoment" but keep separate flags, so each of them can appear once on its
                // own.
                val entered = PrefsUtil.getByUser(
                    AppContext.context,
                    "certify_post_clicked_tab",
                    false
                )
                if (entered) {
                    return null
                }
                PrefsUtil.putUserValue(
                    AppContext.context,
                    "certify_post_clicked_tab",
                    true
                )
                return MomentPostGate()
            }
        }
    }

    class MomentLikeCommentGate() : CertifyDialog(
        "动态",
        "当前的小伙伴已通过真实头像认证，可以放心和他一起互动，点赞&评论是最好的话题开始方式，从一条ta的生活开始，也许彼此之间就可以产生一条真实的纽带～",
        "感受真实",
        null
    ) {
        companion object Factory : CertifyTrigger {
            override fun onTrigger(first: String?, second: String?): CertifyDialog? {
                val config = LocalSettingsStore.getCertifyConfig()
                if (config == null || !config.isNeedCertify("listMoment")) {
                    return null
                }
                // This is a one-time flag, set on the first passing call, just as for the post tab
                // prompt.
                val entered = PrefsUtil.getByUser(
                    AppContext.context,
                    "certify_post_real_like_comment",
                    false
                )
                if (entered) {
                    return null
                }
                PrefsUtil.putUserValue(
                    AppContext.context,
                    "certify_post_real_like_comment",
                    true
                )
                return MomentLikeCommentGate()
            }
        }
    }

    class HeartbeatEntry() : CertifyDialog(
        "心动",
        "恭喜你，遇到了让自己心动的真实的ta，人家说前世的万次回眸，才能换来今生的一次心动，你心动的ta已经通过了真实头像认证，赶快和ta聊聊你想和ta发生的属于你们的故事～",
        "马上匹配", null
    ) {
        companion object Factory : CertifyTrigger {
            override fun onTrigger(first: String?, second: String?): CertifyDialog? {
                val config = LocalSettingsStore.getCertifyConfig()
                if (config == null || !config.isNeedCertify("cardiac")) {
                    return null
                }
                // This is a one-time flag under its own key. Once it is set, the "cardiac" entry
                // prompt is no longer produced, while HeartbeatUncertified, which keeps no flag,
                // still is.
                val entered = PrefsUtil.getByUser(
                    AppContext.context,
                    "certify_gift_reward_real_clicked", false
                )
                if (entered) {
                    return null
                }
                PrefsUtil.putUserValue(
                    AppContext.context,
                    "certify_gift_reward_real_clicked", true
                )
                return HeartbeatEntry()
            }
        }
    }

    /**
     * Shows a cancel button. Its factory checks only the "cardiac" key and returns a new instance
     * on every passing call.
     */
    class HeartbeatUncertified() : CertifyDialog(
        "心动",
        "您当前未通过真实头像认证，无法向喜欢的ta心动，请在真实头像认证后再次尝试", "马上认证", "保持单身", true
    ) {
        companion object Factory : CertifyTrigger {
            override fun onTrigger(first: String?, second: String?): CertifyDialog? {
                val config = LocalSettingsStore.getCertifyConfig()
                if (config == null || !config.isNeedCertify("cardiac")) {
                    return null
                }
                return HeartbeatUncertified()
            }
        }
    }

    class MomentCreateGate() : CertifyDialog(
        "动态",
        "分享自己真实的生活动态是与他人互动最有效的方式，和通过真实头像认证的真实的小伙伴分享你的生活，和她们一起互动，遇到和自己最匹配的人",
        "马上分享生活",
        null
    ) {
        companion object Factory : CertifyTrigger {
            override fun onTrigger(first: String?, second: String?): CertifyDialog? {
                val config = LocalSettingsStore.getCertifyConfig()
                if (config == null || !config.isNeedCertify("listMoment")) {
                    return null
                }
                // This one-time flag is set before the instance is returned, so a caller that
                // discards the result has still used up the single showing.
                val entered = PrefsUtil.getByUser(
                    AppContext.context,
                    "certify_post_real_create",
                    false
                )
                if (entered) {
                    return null
                }
                PrefsUtil.putUserValue(
                    AppContext.context,
                    "certify_post_real_create",
                    true
                )
                return MomentCreateGate()
            }
        }
    }

    /**
     * Keeps no count. Every call that passes the "listMoment" check gets a dialog.
     */
    class MomentUncertified() : CertifyDialog(
        "动态",
        "您当前未通过真实头像认证，不能评论、点赞他人动态，以及不能发布个人在动态，请真实头像认证后再次尝试", "马上认证", "保持单身", true
    ) {
        companion object Factory : CertifyTrigger {
            override fun onTrigger(first: String?, second: String?): CertifyDialog? {
                val config = LocalSettingsStore.getCertifyConfig()
                if (config == null || !config.isNeedCertify("listMoment")) {
                    return null
                }
                return MomentUncertified()
            }
        }
    }

    /**
     * Unlike the other entry prompts, this one is limited by how many distinct chat partners it
     * has already been shown for, not by a plain counter.
     */
    class PrivateChatEntry() : CertifyDialog(
        windowTitle = "",
        windowDesc = "这是一个属于你们两个人的真实世界，你们两人都通过了真实头像认证哦~彼此互相真实，这是两人关系开始的最好的起点~",
        okButton = "开始聊天",
        cancelButton = null,
        showCancel = false,
        subTitle = null,
        clickAction = null
    ) {
        companion object Factory {
            /**
             * Takes a non-null id, which the CertifyTrigger signature does not allow, so this
             * factory is called directly rather than through Scene.findDialog. second goes into
             * extra.
             */
            fun onTrigger(id: String, second: String?): CertifyDialog? {
                val config = LocalSettingsStore.getCertifyConfig()
                if (config == null || !config.isNeedCertify("privateChat")) {
                    return null
                }
                // 已弹过提示的聊天对象 id，按当前用户分开存储
                val chatList = PrefsUtil.getStringSet2(
                    AppContext.context,
                    UserManager.getInstance().userId + "certify_talk_real_id_set",
                    HashSet()
                )
                // A missing limit counts as 0 here rather than 1. Since any set size is >= 0, no
                // dialog is produced at all unless guideDialogNum has a "privateChat" entry.
                val limit = config.guideDialogNum?.get("privateChat") ?: 0
                // For example, with a limit of 2 and a stored set {a}: id b is added to make {a,
                // b} and a dialog is returned. After that, id c is refused because the size is 2
                // >= 2, and id a is refused because it is already present.
                if (chatList.contains(id) || chatList.size >= limit) {
                    return null
                }
                // The set is changed in memory and then written back whole under the same
                // user-prefixed key. Skipping the put would let the same id trigger the prompt
                // again.
                chatList.add(id)
                PrefsUtil.putStringSet(
                    AppContext.context,
                    UserManager.getInstance().userId + "certify_talk_real_id_set",
                    chatList
                )
                val e = PrivateChatEntry()
                e.extra = second
                return e
            }
        }
    }

    class RoomCreateEntry() : CertifyDialog(
        "创建房间",
        "房间是一个多人的真人聊天室，创建房间就是自己开一个大party，平台内真实头像认证的用户可以一起参加你的party。大家一起在里面可以听歌、电台、闲聊，不管认识的还是不认识的，在这里，我们每个人都会很快乐~",
        "马上创建",
        null
    ) {
        companion object Factory : CertifyTrigger {
            override fun onTrigger(first: String?, second: String?): CertifyDialog? {
                val config = LocalSettingsStore.getCertifyConfig()
                if (config == null || !config.isNeedCertify("createRoom")) {
                    return null
                }
                // This is a one-time flag for the "createRoom" entry prompt.
                // RoomCreateUncertified, which keeps no flag, is gated by the same scene key.
                val entered = PrefsUtil.getByUser(
                    AppContext.context,
                    "certify_build_room_real_clicked", false
                )
                if (entered) {
                    return null
                }
                PrefsUtil.putUserValue(
                    AppContext.context, "certify_build_room_real_clicked", true
                )
                return RoomCreateEntry()
            }
        }
    }

    class RoomCreateUncertified() : CertifyDialog(
        "创建房间",
        "房间是一个多人的真人聊天室，创建房间就是自己开一个大party，平台内真实头像认证的用户可以一起参加你的party。您当前未通过真实头像认证，无法创建房间，请在真实头像认证后再次尝试～",
        "马上认证", "放弃创建", true
    ) {
        companion object Factory : CertifyTrigger {
            override fun onTrigger(first: String?, second: String?): CertifyDialog? {
                val config = LocalSettingsStore.getCertifyConfig()
                if (config == null || !config.isNeedCertify("createRoom")) {
                    return null
                }
                return RoomCreateUncertified()
            }
        }
    }

    class RoomJoinEntry() : CertifyDialog(
        "加入房间",
        "房间是一个多人的真人聊天室，这里都是真实头像认证的玩家，加入房间就是进入了一个真实的大party，听歌、找对象、闲聊，都可以哦~",
        "马上加入",
        null
    ) {
        companion object Factory : CertifyTrigger {
            override fun onTrigger(first: String?, second: String?): CertifyDialog? {
                val config = LocalSettingsStore.getCertifyConfig()
                if (config == null || !config.isNeedCertify("joinRoom")) {
                    return null
                }
                // The "joinRoom" key gates RoomJoinEntry, MicJoinEntry, RoomPublicChatEntry and
                // their uncertified prompts. Each entry prompt keeps its own one-time flag, so
                // each can appear once on its own.
                val entered = PrefsUtil.getByUser(
                    AppContext.context,
                    "certify_enter_room_real_clicked", false
                )
                if (entered) {
                    return null
                }
                PrefsUtil.putUserValue(
                    AppContext.context, "certify_enter_room_real_clicked", true
                )
                return RoomJoinEntry()
            }
        }
    }

    class RoomJoinUncertified() : CertifyDialog(
        "加入房间",
        "房间是一个多人的聊天室，就像是一个朋友局，进来的人都通过了真是头像认证，大家一起在里面可以听歌、电台、闲聊，我们也需要要求你真实头像认证哦~",
        "马上认证", "保持单身", true
    ) {
        companion object Factory : CertifyTrigger {
            override fun onTrigger(first: String?, second: String?): CertifyDialog? {
                val config = LocalSettingsStore.getCertifyConfig()
                if (config == null || !config.isNeedCertify("joinRoom")) {
                    return null
                }
                return RoomJoinUncertified()
            }
        }
    }

    class MicJoinEntry() : CertifyDialog(
        "上麦",
        "上麦后可以与房间内的麦上的其他用户一起语音聊天，房间内其他人也都可以听到你的声音。幽默的谈吐和文明用语可以帮助你更好的认识朋友~",
        "马上上麦",
        null
    ) {
        companion object Factory : CertifyTrigger {
            override fun onTrigger(first: String?, second: String?): CertifyDialog? {
                val config = LocalSettingsStore.getCertifyConfig()
                if (config == null || !config.isNeedCertify("joinRoom")) {
                    return null
                }
                // This is a one-time flag for the mic prompt, separate from the room-join and
                // public-chat flags.
                val entered = PrefsUtil.getByUser(
                    AppContext.context,
                    "certify_join_mic_real_clicked",
                    false
                )
                if (entered) {
                    return null
                }
                PrefsUtil.putUserValue(
                    AppContext.context, "certify_join_mic_real_clicked", true
                )
                return MicJoinEntry()
            }
        }
    }

    class RoomPublicChatEntry() : CertifyDialog(
        "房间公屏聊天",
        "房间内公屏聊天，可以文字、礼物与大家进行互动，这里都是真实头像认证的玩家，每个人都看到你发布的内容，幽默、文明的文字可以让你更有吸引力哦~",
        "马上聊天",
        null
    ) {
        companion object Factory : CertifyTrigger {
            override fun onTrigger(first: String?, second: String?): CertifyDialog? {
                val config = LocalSettingsStore.getCertifyConfig()
                if (config == null || !config.isNeedCertify("joinRoom")) {
                    return null
                }
                // This is a one-time flag for the public chat prompt. The flag is written before
                // the instance is returned.
                val entered = PrefsUtil.getByUser(
                    AppContext.context,
                    "certify_room_speak_real_clicked",
                    false
                )
                if (entered) {
                    return null
                }
                PrefsUtil.putUserValue(
                    AppContext.context, "certify_room_speak_real_clicked", true
                )
                return RoomPublicChatEntry()
            }
        }
    }

    class RoomMicUncertified() : CertifyDialog(
        "房间公屏聊天和上麦",
        "您当前未通过真实头像认证，无法在房间内与其他用户进行互动哦，请在真实头像认证后再次尝试～", "马上认证", "保持单身", true
    ) {
        companion object Factory : CertifyTrigger {
            override fun onTrigger(first: String?, second: String?): CertifyDialog? {
                val config = LocalSettingsStore.getCertifyConfig()
                if (config == null || !config.isNeedCertify("joinRoom")) {
                    return null
                }
                return RoomMicUncertified()
            }
        }
    }

    class GroupChatDayGate() : CertifyDialog(
        "群聊派对",
        "您当前未通过真实头像认证，一天最多匹配3次，请在真实头像认证后再次尝试",
        "马上认证",
        "保持单身",
        true
    ) {
        companion object Factory : CertifyTrigger {
            /**
             * This works the other way round from the entry factories: it returns null while the
             * daily allowance lasts and returns the dialog once the allowance is used up.
             */
            override fun onTrigger(first: String?, second: String?): CertifyDialog? {
                val config = LocalSettingsStore.getCertifyConfig()
                if (config == null || !config.isNeedCertify("multiCommonRoom")) {
                    return null
                }
                // 存储值 = 年内第几天 * 1000 + 当天已放行次数
                var dayShowNum = PrefsUtil.getByUser(
                    AppContext.context,
                    "certify_group_chat_party_day_show", 0
                )
                // The day of year comes from the device's current Calendar, so the count restarts
                // whenever this value changes.
                val day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
                // A stored 0 or a value from another day is reset to day * 1000 with no passes
                // used. For example, on day 46 a stored 45003 gives 45 != 46, so the value becomes
                // 46000.
                if (dayShowNum == 0 || dayShowNum / 1000 != day) {
                    dayShowNum = day * 1000
                }
                // On day 45 the first three calls store 45001, 45002 and 45003 and each returns
                // null. The fourth call reads 45003, which is not below 45003, so it takes the
                // branch below.
                if (dayShowNum < day * 1000 + 3) {
                    PrefsUtil.putUserValue(
                        AppContext.context,
                        "certify_group_chat_party_day_show", dayShowNum + 1
                    )
                    return null
                }
                // Nothing is written on this path, so every further call that day keeps returning
                // the dialog.
                return GroupChatDayGate()
            }
        }
    }

    class SoulMatchDialog : CertifyDialog(
        "灵魂速配",
        "灵魂速配是一个真实的交友社区，我们将为你推荐已经通过真实头像认证的真实的在线用户，你可以放心与ta交流，找寻自己的灵魂伴侣", "马上匹配"
    ) {
        companion object Factory : CertifyTrigger {
            override fun onTrigger(first: String?, second: String?): CertifyDialog? {
                val config = LocalSettingsStore.getCertifyConfig()
                if (config == null || !config.isNeedCertify("soulMatch")) {
                    return null
                }
                // SoulMatchDialog and SoulMatchChat share the "soulMatch" limit but keep separate
                // counters. With a limit of 2, each can be produced twice.
                val guideDialogNum = config.guideDialogNum?.get("soulMatch") ?: 1
                val appShowNum = PrefsUtil.getByUser(
                    AppContext.context, "certify_soul_match_enter_num", 0
                )
                return if (appShowNum >= guideDialogNum) {
                    null
                } else {
                    PrefsUtil.putUserValue(
                        AppContext.context, "certify_soul_match_enter_num", appShowNum + 1
                    )
                    SoulMatchDialog()
                }
            }
        }
    }

    class SoulMatchChat(name: String, avatar: String) : CertifyDialog(
        windowTitle = "",
        windowDesc = "真诚的聊天始于自己与对方的真实，${name}已通过真实头像认证，在真实的世界里，一起开始属于两个人的真实故事",
        "开始真实聊天", null
    ) {
        companion object Factory : CertifyTrigger {
            /**
             * first becomes the name in the description, and a null first is replaced by "".
             * Through Scene.findDialog both arguments are null.
             */
            override fun onTrigger(first: String?, second: String?): CertifyDialog? {
                val config = LocalSettingsStore.getCertifyConfig()
                if (config == null || !config.isNeedCertify("soulMatch")) {
                    return null
                }
                val guideDialogNum = config.guideDialogNum?.get("soulMatch") ?: 1
                val appShowNum = PrefsUtil.getByUser(
                    AppContext.context,
                    "certify_soul_match_chat_num", 0
                )
                return if (appShowNum >= guideDialogNum) {
                    null
                } else {
                    PrefsUtil.putUserValue(
                        AppContext.context, "certify_soul_match_chat_num", appShowNum + 1
                    )
                    SoulMatchChat(
                        first ?: "",
                        second ?: ""
                    )
                }
            }
        }
    }

    class SoulMatchUncertified() : CertifyDialog(
        "灵魂速配",
        "您当前未通过真实头像认证，无法参与速配，请在真实头像认证后再次尝试", "马上认证", "保持单身", true
    ) {
        /**
         * This factory and SoulMatchRetry's keep no count and only check the "soulMatch" key.
         */
        companion object Factory : CertifyTrigger {
            override fun onTrigger(first: String?, second: String?): CertifyDialog? {
                val config = LocalSettingsStore.getCertifyConfig()
                if (config == null || !config.isNeedCertify("soulMatch")) {
                    return null
                }
                return SoulMatchUncertified()
            }
        }
    }

    class SoulMatchRetry() : CertifyDialog(
        "灵魂匹配",
        "未能匹配到真实头像认证的，真实在线用户，请稍后再试", "再试一次", "稍后再试"
    ) {
        companion object Factory : CertifyTrigger {
            override fun onTrigger(first: String?, second: String?): CertifyDialog? {
                val config = LocalSettingsStore.getCertifyConfig()
                if (config == null || !config.isNeedCertify("soulMatch")) {
                    return null
                }
                return SoulMatchRetry()
            }
        }
    }

    class HeartJumpEntry() : CertifyDialog(
        "怦然心动",
        "你一定在找一个真实的ta，让你小鹿乱撞、怦然心动，在这里我们为你找到一个真实的ta，为你们建造一个真实的的二人空间，也许，心动就在找到ta的一瞬间～",
        "马上匹配",
        null
    ) {
        companion object Factory : CertifyTrigger {
            override fun onTrigger(first: String?, second: String?): CertifyDialog? {
                val config = LocalSettingsStore.getCertifyConfig()
                if (config == null || !config.isNeedCertify("oneVsOneRoom")) {
                    return null
                }
                // Counts against the "oneVsOneRoom" limit, which HeartJumpRetry, HeartJumpIntro
                // and HeartJumpUncertified also check but do not count against.
                val guideDialogNum = config.guideDialogNum?.get("oneVsOneRoom") ?: 1
                val appShowNum = PrefsUtil.getByUser(
                    AppContext.context, "certify_heart_jump_enter_num", 0
                )
                return if (appShowNum >= guideDialogNum) {
                    null
                } else {
                    PrefsUtil.putUserValue(
                        AppContext.context, "certify_heart_jump_enter_num", appShowNum + 1
                    )
                    HeartJumpEntry()
                }
            }
        }
    }

    class HeartJumpIntro() : CertifyDialog(
        "怦然心动",
        "这是一个属于你们两个人的真实世界，期待两个人的怦然，最后成为两个人的心动",
        "开始真实聊天",
        null
    ) {
        companion object Factory : CertifyTrigger {
            override fun onTrigger(first: String?, second: String?): CertifyDialog? {
                val config = LocalSettingsStore.getCertifyConfig()
                if (config == null || !config.isNeedCertify("oneVsOneRoom")) {
                    return null
                }
                return HeartJumpIntro()
            }
        }
    }

    class HeartJumpUncertified() : CertifyDialog(
        "怦然心动",
        "您当前未通过真实头像认证，无法参与速配，请在真实头像认证后再次尝试", "马上认证", "保持单身", true
    ) {
        companion object Factory : CertifyTrigger {
            override fun onTrigger(first: String?, second: String?): CertifyDialog? {
                val config = LocalSettingsStore.getCertifyConfig()
                if (config == null || !config.isNeedCertify("oneVsOneRoom")) {
                    return null
                }
                return HeartJumpUncertified()
            }
        }
    }

    class VoiceTreeHoleEntry() : CertifyDialog(
        "语音树洞",
        "你是不是也有些什么话想找一个人说？我希望有一个人，虽然你还不知道他是谁，但他是真实的、存在的，就在远方在你身边，听你的所有的故事，懂你所有心中的所想。",
        "马上匹配",
        null
    ) {
        companion object Factory : CertifyTrigger {
            override fun onTrigger(first: String?, second: String?): CertifyDialog? {
                val config = LocalSettingsStore.getCertifyConfig()
                if (config == null || !config.isNeedCertify("twoPartyRoom")) {
                    return null
                }
                // Counts entries against the "twoPartyRoom" limit. The other prompts gated by that
                // key, VoiceTreeHoleSparse, VoiceTreeHoleIntro and VoiceTreeHoleUncertified, keep
                // no count.
                val guideDialogNum = config.guideDialogNum?.get("twoPartyRoom") ?: 1
                val appShowNum = PrefsUtil.getByUser(
                    AppContext.context, "certify_voice_tree_hole_enter_num", 0
                )
                return if (appShowNum >= guideDialogNum) {
                    null
                } else {
                    PrefsUtil.putUserValue(
                        AppContext.context, "certify_voice_tree_hole_enter_num", appShowNum + 1
                    )
                    VoiceTreeHoleEntry()
                }
            }
        }
    }

    class VoiceTreeHoleUncertified() : CertifyDialog(
        "语音树洞",
        "您当前未通过真实头像认证，无法参与速配，请在真实头像认证后再次尝试", "马上认证", "保持单身", true
    ) {
        companion object Factory : CertifyTrigger {
            override fun onTrigger(first: String?, second: String?): CertifyDialog? {
                val config = LocalSettingsStore.getCertifyConfig()
                if (config == null || !config.isNeedCertify("twoPartyRoom")) {
                    return null
                }
                return VoiceTreeHoleUncertified()
            }
        }
    }

    class MasqueradeEntry() : CertifyDialog(
        "假面派对",
        "假面舞会是一种新的群聊玩法，参加派对的每个人都通过了真实头像认证，同时，在派对每个人都有独特的新身份，用新的身份一起聊天交流，遇到喜欢的ta，就可以一起私奔～揭开对方的神秘面纱",
        "马上匹配",
        null
    ) {
        companion object Factory : CertifyTrigger {
            override fun onTrigger(first: String?, second: String?): CertifyDialog? {
                val config = LocalSettingsStore.getCertifyConfig()
                if (config == null || !config.isNeedCertify("multiPartyRoom")) {
                    return null
                }
                // The gate and the limit both use the "multiPartyRoom" entry. The count is kept
                // under its own key.
                val guideDialogNum = config.guideDialogNum?.get("multiPartyRoom") ?: 1
                val appShowNum = PrefsUtil.getByUser(
                    AppContext.context, "certify_masquerade_enter", 0
                )
                return if (appShowNum >= guideDialogNum) {
                    null
                } else {
                    PrefsUtil.putUserValue(
                        AppContext.context, "certify_masquerade_enter", appShowNum + 1
                    )
                    MasqueradeEntry()
                }
            }
        }
    }

    class MasqueradeUncertified() : CertifyDialog(
        "假面派对",
        "您当前未通过真实头像认证，无法参加假面派对，请在真实头像认证后再次尝试", "马上认证", "保持单身", true
    ) {
        /**
         * Keeps no counter, unlike MasqueradeEntry, so it is produced on every call that passes
         * the "multiPartyRoom" check.
         */
        companion object Factory : CertifyTrigger {
            override fun onTrigger(first: String?, second: String?): CertifyDialog? {
                val config = LocalSettingsStore.getCertifyConfig()
                if (config == null || !config.isNeedCertify("multiPartyRoom")) {
                    return null
                }
                return MasqueradeUncertified()
            }
        }
    }

    class VoiceBarEntry() : CertifyDialog(
        "声音酒馆",
        "真实的ta，真实的声音，这里我们为你推荐通过真实头像认证的用户的真实声音，你可以直接语音回复，用声音迈出真实交往的第一步，开启你们的一声之缘",
        "开启声缘",
        null
    ) {
        companion object Factory : CertifyTrigger {
            override fun onTrigger(first: String?, second: String?): CertifyDialog? {
                val config = LocalSettingsStore.getCertifyConfig()
                if (config == null || !config.isNeedCertify("voiceMoment")) {
                    return null
                }
                // Counts against the "voiceMoment" guide limit. The reply and next-page counters
                // used by the gate factories below are stored under different keys.
                val guideDialogNum = config.guideDialogNum?.get("voiceMoment") ?: 1
                val appShowNum = PrefsUtil.getByUser(
                    AppContext.context, "certify_voice_bar_enter_num", 0
                )
                return if (appShowNum >= guideDialogNum) {
                    null
                } else {
                    PrefsUtil.putUserValue(
                        AppContext.context, "certify_voice_bar_enter_num", appShowNum + 1
                    )
                    VoiceBarEntry()
                }
            }
        }
    }

    class VoiceBarReplyUncertified() : CertifyDialog(
        "声音酒馆",
        "您当前未通过真实头像认证，无法继续与其他人互动，请在真实头像认证后再次尝试", "马上认证", "保持单身", true
    ) {
        companion object Factory : CertifyTrigger {
            override fun onTrigger(first: String?, second: String?): CertifyDialog? {
                val config = LocalSettingsStore.getCertifyConfig()
                if (config == null || !config.isNeedCertify("voiceMoment")) {
                    return null
                }
                // The count is read with a default of 0 and saved one higher on every passing
                // call.
                val entryNum = PrefsUtil.getByUser(
                    AppContext.context, "certify_voice_bar_unreal_reply_count", 0
                )
                // 未认证的点击回复几次以后触发提示框，触发一次记数+1
                PrefsUtil.putUserValue(
                    AppContext.context, "certify_voice_bar_unreal_reply_count", entryNum + 1
                )
                // This factory never returns a dialog. Its only effect is advancing the reply
                // count that VoiceBarReplyGate reads.
                return null
            }
        }
    }

    class VoiceBarNextUncertified() : CertifyDialog(
        "声音酒馆",
        "您当前未通过真实头像认证，无法继续与其他人互动，请在真实头像认证后再次尝试", "马上认证", "保持单身", true
    ) {
        companion object Factory : CertifyTrigger {
            override fun onTrigger(first: String?, second: String?): CertifyDialog? {
                val config = LocalSettingsStore.getCertifyConfig()
                if (config == null || !config.isNeedCertify("voiceMoment")) {
                    return null
                }
                val entryNum = PrefsUtil.getByUser(
                    AppContext.context, "certify_voice_bar_unreal_next_count", 0
                )
                // 未认证的点击下一页几次以后触发提示框，触发一次记数+1
                PrefsUtil.putUserValue(
                    AppContext.context, "certify_voice_bar_unreal_next_count", entryNum + 1
                )
                // Like the reply counter, this returns null after the increment, leaving the
                // decision to VoiceBarNextGate.
                return null
            }
        }
    }

    class VoiceBarRecordUncertified() : CertifyDialog(
        "声音酒馆",
        "您当前未通过真实头像认证，无法继录制自己的声音，请在真实头像认证后再次尝试", "马上认证", "保持单身", true
    ) {
        /**
         * Unlike the reply and next-page variants, this factory returns a dialog on every passing
         * call and keeps no count.
         */
        companion object Factory : CertifyTrigger {
            override fun onTrigger(first: String?, second: String?): CertifyDialog? {
                val config = LocalSettingsStore.getCertifyConfig()
                if (config == null || !config.isNeedCertify("voiceMoment")) {
                    return null
                }
                return VoiceBarRecordUncertified()
            }
        }
    }

    /**
     * Has empty texts. Its factory never returns this type; it returns a VoiceBarReplyUncertified
     * built directly, which skips that class's counting factory.
     */
    class VoiceBarReplyGate protected constructor() : CertifyDialog(
        "",
        "",
        "",
        null
    ) {

        companion object Factory : CertifyTrigger {
            override fun onTrigger(first: String?, second: String?): CertifyDialog? {
                val config = LocalSettingsStore.getCertifyConfig()
                if (config == null || !config.isNeedCertify("voiceMoment")) {
                    return null
                }
                // A missing replyDialogNum entry counts as 0, and then any stored count satisfies
                // entryNum + 1 >= 0, so the prompt is returned on every call.
                val number = config.replyDialogNum?.get("voiceMoment") ?: 0
                val entryNum = PrefsUtil.getByUser(
                    AppContext.context, "certify_voice_bar_unreal_reply_count", 0
                )
                // With number 3, a stored count of 0 or 1 gives 1 or 2, which is below 3, so the
                // result is null. A count of 2 gives 3 >= 3, so the dialog is returned from the
                // count that equals number minus one onward.
                return if (entryNum + 1 >= number) {
                    VoiceBarReplyUncertified()
                } else {
                    null
                }
            }
        }
    }

    class VoiceBarNextGate protected constructor() : CertifyDialog(
        "",
        "",
        "",
        null
    ) {

        companion object Factory : CertifyTrigger {
            override fun onTrigger(first: String?, second: String?): CertifyDialog? {
                val config = LocalSettingsStore.getCertifyConfig()
                if (config == null || !config.isNeedCertify("voiceMoment")) {
                    return null
                }
                // The threshold comes from slideDialogNum, not replyDialogNum. A missing entry
                // again counts as 0, so the prompt is returned on every call.
                val number = config.slideDialogNum?.get("voiceMoment") ?: 0
                val entryNum = PrefsUtil.getByUser(
                    AppContext.context, "certify_voice_bar_unreal_next_count", 0
                )
                // The comparison is strict. With number 3, counts 0 to 2 give null and a count of
                // 3 gives 4 > 3, so this prompt starts one count later than the reply gate with
                // the same number.
                return if (entryNum + 1 > number) {
                    VoiceBarNextUncertified()
                } else {
                    null
                }
            }
        }
    }

    class RecommendEntry() : CertifyDialog(
        "为你推荐",
        "在这里我们全部为您推荐通过真实头像认证的小伙伴，他们有的在房间内，有的是和你匹配度极高的在线真实小伙伴，你可以随时进房间一起聊天，也可以直接心动，开启你和他的心动之旅～",
        "感受真实",
        null
    ) {
        companion object Factory : CertifyTrigger {
            override fun onTrigger(first: String?, second: String?): CertifyDialog? {
                val config = LocalSettingsStore.getCertifyConfig()
                if (config == null || !config.isNeedCertify("recommendUser")) {
                    return null
                }
                // Counts against the "recommendUser" limit, under the same scheme as the other
                // entry counters. RecommendUncertified also checks that key but keeps no count.
                val guideDialogNum = config.guideDialogNum?.get("recommendUser") ?: 1
                val appShowNum = PrefsUtil.getByUser(
                    AppContext.context, "certify_recommend_user_num", 0
                )
                return if (appShowNum >= guideDialogNum) {
                    null
                } else {
                    PrefsUtil.putUserValue(
                        AppContext.context, "certify_recommend_user_num", appShowNum + 1
                    )
                    RecommendEntry()
                }
            }
        }
    }

    class RecommendUncertified() : CertifyDialog(
        "为你推荐",
        "您当前未通过真实头像认证，无法查看更多推荐的用户，请在真实头像认证后再次尝试～", "马上认证", "保持单身", true
    ) {
        companion object Factory : CertifyTrigger {
            override fun onTrigger(first: String?, second: String?): CertifyDialog? {
                val config = LocalSettingsStore.getCertifyConfig()
                if (config == null || !config.isNeedCertify("recommendUser")) {
                    return null
                }
                return RecommendUncertified()
            }
        }
    }

    class VoiceChatInvite() : CertifyDialog(
        "语音聊天",
        "您当前未通过真实头像认证，无法邀请语音聊天，请在真实头像认真后再次尝试", "马上认证", "保持单身", true
    ) {
        /**
         * Checks no config at all, so it returns a new dialog on every call, including when the
         * certify config is missing. VideoChatInvite's factory behaves the same way.
         */
        companion object Factory : CertifyTrigger {
            override fun onTrigger(first: String?, second: String?): CertifyDialog? {
                return VoiceChatInvite()
            }
        }
    }

    class VideoChatInvite() : CertifyDialog(
        "视频聊天",
        "您当前未通过真实头像认证，无法邀请视频聊天，请在真实头像认真后再次尝试", "马上认证", "保持单身", true
    ) {
        companion object Factory : CertifyTrigger {
            override fun onTrigger(first: String?, second: String?): CertifyDialog? {
                return VideoChatInvite()
            }
        }
    }

    class FateKnockUncertified() : CertifyDialog(
        "缘分来敲门",
        "您当前未通过真实头像认证，无法与推荐的用户聊天，请在真实头像认证后再次尝试～", "马上认证", "保持单身", true
    ) {
        companion object Factory : CertifyTrigger {
            override fun onTrigger(first: String?, second: String?): CertifyDialog? {
                val config = LocalSettingsStore.getCertifyConfig()
                if (config == null || !config.isNeedCertify("fateKnock")) {
                    return null
                }
                // Keeps no flag, unlike FateKnockEntry, so every call that passes the "fateKnock"
                // check gets a dialog.
                return FateKnockUncertified()
            }
        }
    }

    /**
     * Has empty texts. Its trigger returns null on every call without reading any config, so it
     * can be passed wherever a CertifyTrigger is required but no prompt should appear.
     */
    class NoDialog protected constructor() : CertifyDialog(
        windowTitle = "",
        windowDesc = "",
        okButton = "",
        cancelButton = null,
        showCancel = false,
        subTitle = null,
        clickAction = null
    ) {
        companion object Factory : CertifyTrigger {
            override fun onTrigger(first: String?, second: String?): CertifyDialog? {
                return null
            }
        }
    }

    class PrivateChatUncertified() : CertifyDialog(
        windowTitle = "",
        windowDesc = "平台努力打造一个更加真实的线上交友环境，您为未真实头像认证，暂时无法聊天。你可以选择放弃聊天，或者马上进行真实头像认证，认证通过后可无限畅聊，不要错过每一个想和ta聊天的那个人",
        okButton = "马上认证",
        cancelButton = "放弃私聊",
        showCancel = true,
        subTitle = null,
        clickAction = null
    ) {
        companion object Factory : CertifyTrigger {
            override fun onTrigger(first: String?, second: String?): CertifyDialog? {
                val config = LocalSettingsStore.getCertifyConfig()
                if (config == null || !config.isNeedCertify("privateChat")) {
                    return null
                }
                // Copies second into extra and ignores first. No count is kept, so every passing
                // call returns a new instance.
                val e = PrivateChatUncertified()
                e.extra = second
                return e
            }
        }
    }

    /**
     * Supplies cancel text while leaving showCancel false. Its factory checks only the
     * "privateChat" key.
     */
    class PrivateChatTargetUncertified() : CertifyDialog(
        windowTitle = "",
        windowDesc = "对方还未通过真实头像认证，你可以提醒ta尽快认证，ta认证通过后你们就可以开始真实的聊天啦～",
        okButton = "提醒ta认证",
        cancelButton = "暂不提醒",
        showCancel = false,
        subTitle = null,
        clickAction = null
    ) {
        companion object Factory : CertifyTrigger {
            override fun onTrigger(first: String?, second: String?): CertifyDialog? {
                val config = LocalSettingsStore.getCertifyConfig()
                if (config == null || !config.isNeedCertify("privateChat")) {
                    return null
                }
                // second (the target's avatar) goes into extra. first is ignored.
                val e = PrivateChatTargetUncertified()
                e.extra = second
                return e
            }
        }
    }

    /**
     * Callbacks for a tracked showing. showWithTrack stores the listener in trackTrigger and calls
     * onShow itself; no method here calls onDismiss, onConfirm or onCancel.
     */
    interface TrackListener {
        fun onDismiss()
        fun onConfirm()
        fun onCancel()
        fun onShow()
    }

}
