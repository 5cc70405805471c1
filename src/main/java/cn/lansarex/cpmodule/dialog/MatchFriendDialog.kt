/*
 * Profile-completion prompt with five task rows. It marks each row finished or unfinished by its
 * task status and sends clicks on unfinished rows to the matching edit screen. The companion keeps
 * a per-user like counter under "sp_match_like_user_num". incrementLikeCount raises it and reports
 * when the prompt is due, and isLikeLimitReached checks the cap of 100. Both return false once all
 * five task statuses are set. createDialog reads the same counter, uses it as showCount and makes
 * the dialog non-cancelable at 100.
 */
package cn.lansarex.cpmodule.dialog

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.tracking.EventParams
import cn.lansarex.commlib.tracking.Tracker
import cn.lansarex.commlib.utils.PrefsUtil
import cn.lansarex.commlib.utils.TaskRewardUtils
import cn.lansarex.cpmodule.R
import com.alibaba.android.arouter.launcher.ARouter
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.ext.dpToPxFloatAlt
import com.quavivex.base.ext.loadUrl
import com.quavivex.base.ext.setDrawable
import com.quavivex.base.ui.dialog.layout.CenterViewDialog

/**
 * showCount is the stored like counter at creation. It is used only in the tracking parameter,
 * formatted as "<n>次".
 */
class MatchFriendDialog(
    private val showCount: Int
) : CenterViewDialog(R.layout.dialog_match_friend) {

    private lateinit var activity: Activity
    override fun onDialogViewCreated(activity: Activity, dialogView: View) {
        super.onDialogViewCreated(activity, dialogView)
        this.activity = activity
        // A 300dp elevation on both the dialog view and its container parent makes it draw above
        // sibling views in that container.
        dialogView.elevation = dpToPxFloatAlt(300)
        val parent = dialogView.parent as? ViewGroup
        parent?.elevation = dpToPxFloatAlt(300)
        // Clicks on these ids reach dispatchClick. The rows' checked look is applied separately in
        // clickListener.
        bindClickListenersById(
            R.id.ivCompletionInfo,
            R.id.tvItemRealAvatar,
            R.id.tvItemFindFriendInfo,
            R.id.tvItemLiftPhoto,
            R.id.tvItemBaseInfo,
            R.id.tvItemLabel
        )
        val iUserAvatar = dialogView.findViewById<ImageView>(R.id.ifvUserAvatar)
        iUserAvatar.loadUrl(UserManager.ins().avatar)
        // Despite its name, clickListener sets no listeners; it only styles the certification icon
        // and task rows.
        clickListener()
    }

    fun clickListener() {
        contentView?.let {
            // The icon picks the certified or uncertified drawable from UserManager's realChecked
            // flag.
            val ivRealCertification = it.findViewById<ImageView>(R.id.ivRealCertification)
            val isRealChecked: Boolean = UserManager.ins().realChecked
            ivRealCertification?.setImageDrawable(
                activity.getDrawable(
                    if (isRealChecked) R.drawable.dialog_match_user_real_certification
                    else R.drawable.dialog_match_user_no_real_certification
                )
            )
        }

        // Applies the check drawable and certified background, then returns the same view so the
        // caller can change its text. A null input passes through untouched.
        val handleCertification: (TextView?) -> TextView? = { textView ->
            textView?.setDrawable(R.drawable.dialog_match_friend_gou)
            textView?.setBackgroundResource(R.drawable.dialog_match_friend_item_certification)
            textView
        }
        // takeIf gives null when the row's task status is not set. The row then keeps its default
        // look and text, and only finished rows get the check and new label.
        handleCertification(contentView?.findViewById<TextView>(R.id.tvItemRealAvatar)
                ?.takeIf { TaskRewardUtils.hasTaskStatus(1012) })
            ?.also {
                it.text = "真实头像认证"
            }

        handleCertification(contentView?.findViewById<TextView>(R.id.tvItemLabel)
                ?.takeIf { TaskRewardUtils.hasTaskStatus(1017) })
            ?.also {
                it.text="选择个人标签"
            }
        // Same pattern as the rows above. Each row is paired with the same task code that
        // dispatchClick and isProfileComplete check for it.
        handleCertification(contentView?.findViewById<TextView>(R.id.tvItemFindFriendInfo)
                ?.takeIf { TaskRewardUtils.hasTaskStatus(1003) })
            ?.also {
                it.text="填写交友心声"
            }

        handleCertification(contentView?.findViewById<TextView>(R.id.tvItemLiftPhoto)
                ?.takeIf { TaskRewardUtils.hasTaskStatus(1015) })
            ?.also {
                it.text="完善生活照片"
            }

        handleCertification(contentView?.findViewById<TextView>(R.id.tvItemBaseInfo)
                ?.takeIf { TaskRewardUtils.hasTaskStatus(1016) })
            ?.also {
                it.text="完善基本信息"
            }
    }

    /**
     * Each task row returns early when its task status is already set, so tapping a finished row
     * does nothing. Otherwise the tap logs its own event with showCount and opens the row's route.
     * ivCompletionInfo has no such check and always navigates.
     */
    override fun dispatchClick(v: View?) {
        super.dispatchClick(v)
        when (v?.id) {
            R.id.ivCompletionInfo -> {
                Tracker.eventWithParams(
                    "nzwo4Guy2kis4it4",
                    EventParams().put("Perfectdatapop-up", "${showCount}次")
                )
                // Goes to the same route as the tvItemBaseInfo row.
                ARouter.getInstance().build("/mine/EditInformationActivity").navigation()
            }
            R.id.tvItemRealAvatar -> {
                if (TaskRewardUtils.hasTaskStatus(1012)) return
                Tracker.eventWithParams(
                    "Z5SYFOaSpbEdJaKy",
                    EventParams().put("Perfectdatapop-up", "${showCount}次")
                )
                ARouter.getInstance().build("/mine/RealMeAuthActivity").navigation()
            }
            R.id.tvItemFindFriendInfo -> {
                if (TaskRewardUtils.hasTaskStatus(1003)) return
                Tracker.eventWithParams(
                    "Q02yhHqBIdxE0Oxb",
                    EventParams().put("Perfectdatapop-up", "${showCount}次")
                )
                ARouter.getInstance().build("/mine/EditMemoActivity").navigation()
            }
            R.id.tvItemLiftPhoto -> {
                if (TaskRewardUtils.hasTaskStatus(1015)) return
                Tracker.eventWithParams(
                    "u6dSntzrFeYva3El",
                    EventParams().put("Perfectdatapop-up", "${showCount}次")
                )
                // This screen also receives the current user's id as "currentUserId".
                ARouter.getInstance().build("/mine/LifePhotoActivity")
                    .withString("currentUserId", UserManager.ins().userId).navigation()
            }

            R.id.tvItemBaseInfo -> {
                if (TaskRewardUtils.hasTaskStatus(1016)) return
                Tracker.eventWithParams(
                    "ei6i7LedHUOrTo9t",
                    EventParams().put("Perfectdatapop-up", "${showCount}次")
                )
                ARouter.getInstance().build("/mine/EditInformationActivity").navigation()
            }

            R.id.tvItemLabel -> {
                if (TaskRewardUtils.hasTaskStatus(1017)) return
                Tracker.eventWithParams(
                    "p5kX36tIXBF8BpS3",
                    EventParams().put("Perfectdatapop-up", "${showCount}次")
                )
                ARouter.getInstance().build("/minemodule/personal/EditPersonalTagActivity").navigation()
            }

        }
    }

    companion object {
        /**
         * Returns null without showing anything if activity or parent is missing. Otherwise it
         * shows the dialog in the container immediately.
         */
        fun createDialog(activity: Activity?, parent: ViewGroup?): MatchFriendDialog? {
            activity ?: return null
            parent ?: return null
            val appShowNum = PrefsUtil.getUserValue(
                AppContextHolder.getContext(),
                "sp_match_like_user_num",
                0
            )
            val dialog = MatchFriendDialog(appShowNum)
            // A counter of 100 or more means the dialog cannot be cancelled. For example, 99 stays
            // cancelable and 100 does not.
            if (appShowNum >= 100) {
                dialog.setCancelable(false)
            }
            dialog.showInContainer(activity, parent)
            return dialog
        }

        /**
         * Overwrites the stored counter for the current user, so callers pass the full new value.
         */
        fun saveLikeUserNum(count: Int) {
            PrefsUtil.putUserValue(
                AppContextHolder.getContext(),
                "sp_match_like_user_num",
                count
            )
        }

        /**
         * Always false once the profile is complete. Otherwise it is true when the counter is at
         * least 100.
         */
        fun isLikeLimitReached(): Boolean {
            if (isProfileComplete()) return false
            val appShowNum = PrefsUtil.getUserValue(
                AppContextHolder.getContext(),
                "sp_match_like_user_num",
                0
            )

            return appShowNum >= 100
        }

        /**
         * The counter is not raised once the profile is complete. Otherwise it is raised by one
         * and the call reports whether the prompt is due.
         */
        fun incrementLikeCount(): Boolean {
            if (isProfileComplete()) return false
            val likeNum = PrefsUtil.getUserValue(
                AppContextHolder.getContext(),
                "sp_match_like_user_num",
                0
            )
            saveLikeUserNum(likeNum + 1)
            // True when the new value is 3, 5, or at least 100. For example, a stored 2 becomes 3
            // and gives true, a stored 3 becomes 4 and gives false, and a stored 99 becomes 100
            // and gives true, as does every later call.
            return likeNum + 1 == 3 || likeNum + 1 == 5 || likeNum + 1 >= 100
        }

        /**
         * Requires all five task statuses, the same codes the rows use, so finishing only some of
         * them keeps the counter running.
         */
        fun isProfileComplete(): Boolean {
            return TaskRewardUtils.hasTaskStatus(1012)
                    && TaskRewardUtils.hasTaskStatus(1017)
                    && TaskRewardUtils.hasTaskStatus(1003)
                    && TaskRewardUtils.hasTaskStatus(1015)
                    && TaskRewardUtils.hasTaskStatus(1016)
        }

    }

}
