/*
 * One page of the emoji picker: shows its slice of emojis with names and images, and on a tap
 * reports the emoji's command string to the listener. Dice and `yaohaoji` commands get a random
 * number appended before they are reported. Every tap is tracked with the emoji's name and then
 * closes the parent `VoiceEmojiDialog`, so only one emoji is sent per opening.
 */
package cn.lansarex.chatroommodule.dialog

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import cn.lansarex.chatroommodule.R
import cn.lansarex.commlib.model.EmojiBean
import cn.lansarex.commlib.tracking.EventParams
import cn.lansarex.commlib.tracking.Tracker
import com.bumptech.glide.Glide
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.ext.loadMoreAdapter
import com.quavivex.base.ext.setupLoadMoreGrid
import com.quavivex.base.mvp.BaseFragment
import kotlin.random.Random

class VoiceEmojiFragment(
    list: List<EmojiBean>,
    private val dialog: VoiceEmojiDialog,
    view: EmojiClickListener
) : BaseFragment() {

    private val emojis = list
    private val listener = view

    /**
     * Glide is bound to this fragment, so image loads follow the fragment's lifecycle.
     */
    private val emojiAdapter by loadMoreAdapter<EmojiBean>(R.layout.room_item_emoji) { holder, item ->
        holder.setText(R.id.emojiText, item.chineseName)
        Glide.with(this)
            .load(item.imagePath)
            .into(holder.getView<ImageView>(R.id.emojiIcon))
    }

    override fun getLayoutId(): Int {
        return R.layout.room_view_recy
    }

    override fun initView() {
        super.initView()
        // The RecyclerView comes from the layout named in getLayoutId and must exist by initView.
        emojiAdapter.setupLoadMoreGrid(requireContext(), view?.findViewById<RecyclerView>(R.id.recyclerView), 5)
        emojiAdapter.setItems(emojis as MutableList<EmojiBean>)
        emojiAdapter.setOnItemClickListener { adapter, view, position ->
            val item = emojiAdapter.getItem(position)
            Tracker.eventWithParams("X8Y0LgehA4mbCbRH", EventParams().put("lookname", item.chineseName))
            val emojiContent = item.cmd
            // The dice command gets a value from 1 to 6 appended, e.g. nextInt returning 3 sends
            // the dice command followed by 4.
            if (emojiContent == AppContextHolder.StringResUtils.getString(R.string.emoji_cmd_dice)) {
                listener.onClickEmoji("${AppContextHolder.StringResUtils.getString(R.string.emoji_cmd_dice)}${Random.nextInt(6) + 1}")
            } else if (emojiContent == AppContextHolder.StringResUtils.getString(R.string.emoji_cmd_yaohaoji)) {
                // nextInt(9) yields 0 to 8, which is appended directly.
                listener.onClickEmoji("${AppContextHolder.StringResUtils.getString(R.string.emoji_cmd_yaohaoji)}${Random.nextInt(9)}")
            } else {
                // Any other command is sent unchanged and must not be null.
                listener.onClickEmoji(emojiContent!!)
            }
            // Closes the whole picker, not just this page, after any emoji is picked.
            dialog.dismiss()
        }
    }
}
