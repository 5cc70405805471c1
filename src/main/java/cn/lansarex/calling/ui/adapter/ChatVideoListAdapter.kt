/*
 * Binds chat video list rows through the quick-adapter library and its load-more module. A full
 * bind fills the avatar, the online marker, the nickname and an age line from the record, and it
 * also removes a leftover video view that belongs to another screensaver. A partial bind with the
 * Int payload 1 refreshes only the online marker, and it reads that marker from the AppMemory
 * status cache instead of the record's own onlineStatus.
 */
package cn.lansarex.calling.ui.adapter

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import cn.lansarex.commlib.manager.AppMemory
import cn.lansarex.commlib.model.ChatVideoListModel
import cn.lansarex.commlib.user.toSquareMediumUrl
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.module_calling.R
import com.quavivex.base.ext.loadImage
import com.quavivex.base.ext.removeFromParent
import com.quavivex.video.view.SimpleExoVideoView

class ChatVideoListAdapter :
    BaseQuickAdapter<ChatVideoListModel.RecordList, BaseViewHolder>(R.layout.video_item_list), LoadMoreModule {

    companion object

    /**
     * One flat light-gray placeholder is shared by every row while its avatar loads.
     */
    private val placeholderDrawable = ColorDrawable(Color.parseColor("#eeeeee"))

    override fun convert(
        holder: BaseViewHolder,
        item: ChatVideoListModel.RecordList,
        payloads: List<Any>
    ) {
        super.convert(holder, item, payloads)
        // Any payload other than the Int 1 is ignored here.
        payloads.forEach { payload ->
            if (payload is Int) {
                if (payload == 1) {
                    updateOnlineStatus(holder, item)
                }
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: ChatVideoListModel.RecordList) {
        val tvLine = holder.getView<TextView>(R.id.tvLine)
        val tvName = holder.getView<TextView>(R.id.tvName)
        val tvContent = holder.getView<TextView>(R.id.tvContent)
        val ivAvatar = holder.getView<ImageFilterView>(R.id.ivAvatar)
        ivAvatar.visibility = View.VISIBLE
        ivAvatar.loadImage(item.avatar.toSquareMediumUrl(), placeholderDrawable)
        val itemView = holder.itemView
        val vg = itemView as? ViewGroup
        // Checks the row root's second child: a SimpleExoVideoView there stays only when its tag
        // equals this item's screensaver content, so an item with null content removes any such
        // view whose tag is not null.
        val viewLower = vg?.getChildAt(1)
        // Drop a recycled video view that belongs to another item's screensaver
        if (viewLower != tvLine && viewLower is SimpleExoVideoView) {
            if (viewLower.tag != item.screensaver?.content) {
                viewLower.removeFromParent()
            }
        }
        // The full bind reads the record's own onlineStatus, while payload refreshes read the
        // AppMemory cache.
        if (item.onlineStatus == 1) {
            tvLine.visibility = View.VISIBLE
        } else {
            tvLine.visibility = View.GONE
        }
        tvName.text = item.nickName
        // Builds text such as "24 | area" and falls back to the astro value after the separator
        // when areaName is null or empty.
        val content = StringBuffer()
        content.append(item.age)
        if (!TextUtils.isEmpty(item.areaName)) {
            content.append(" | " + item.areaName)
        } else {
            content.append(" | " + item.astro)
        }

        tvContent.text = content
    }

    private fun updateOnlineStatus(holder: BaseViewHolder, item: ChatVideoListModel.RecordList) {
        val viewLine = holder.getView<TextView>(R.id.tvLine)
        // The status is looked up by the id as a string, and a missing entry hides the marker just
        // like any state other than 1.
        val state = AppMemory.getUserStatus(item.id.toString())
        if (state != null && state.userState == 1) {
            viewLine.visibility = View.VISIBLE
        } else {
            viewLine.visibility = View.GONE
        }
    }
}
