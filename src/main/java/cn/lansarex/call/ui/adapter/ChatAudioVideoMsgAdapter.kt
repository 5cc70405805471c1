/*
 * Shows the chat messages of a running call in a RecyclerView that uses one row layout. Each row
 * loads the sender's avatar and fills its text view from the message model. Message type 2 goes
 * through face rendering. Type 3 is built as an HTML string (message text, gift icon, then gift
 * name and count) and parsed with an image getter. Every message added through addData is also
 * handed to CallGroupManager, so the manager's list grows along with the adapter's.
 */
package cn.lansarex.call.ui.adapter

import android.content.Context
import android.text.Html
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import cn.lansarex.call.R
import cn.lansarex.call.provider.manager.CallGroupManager
import cn.lansarex.chat.im.emoji.FaceManager
import cn.lansarex.commlib.manager.GiftManager
import cn.lansarex.commlib.model.chatRoom.ChatMessageItem
import cn.lansarex.commlib.model.chatRoom.MsgModel
import cn.lansarex.commlib.utils.ImageLoader2
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavivex.base.ext.appendColoredText
import com.quavivex.base.ext.appendImage
import com.quavivex.base.ext.dpToPx
import com.quavivex.base.ui.html.HtmlImageGetter

class ChatAudioVideoMsgAdapter(private val mContext: Context) :
    BaseMultiItemQuickAdapter<ChatMessageItem, BaseViewHolder>(null) {

    init {
        // TYPE_MSG is the only type registered here, and it is the only branch convert handles.
        addItemType(TYPE_MSG, R.layout.item_chat_video_audio_msg)
    }

    companion object {
        const val TYPE_MSG = 1
    }

    override fun addData(newData: ChatMessageItem) {
        super.addData(newData)

        // Only single rows added through this override reach the manager; rows set in bulk with
        // setList, as the activity does on start, do not.
        CallGroupManager.addChatMessage(newData)
    }

    override fun convert(helper: BaseViewHolder, item: ChatMessageItem) {
        when (helper.itemViewType) {
            TYPE_MSG -> {
                // Returns before any view is touched, so a recycled row keeps its earlier content
                // when the item has no message model.
                val model = item.message ?: return
                val textView = helper.getView<TextView>(R.id.tvMsg)
                val layout = helper.getView<LinearLayout>(R.id.llMsgLayout)
                val ivAvatar = helper.getView<ImageFilterView>(R.id.ivAvatar)
                ivAvatar.visibility = View.VISIBLE
                // The suffix is appended to the avatar URL as it stands, and avatar_default_small
                // is passed as the default image.
                ImageLoader2.getInstance().loadImage(context, ivAvatar, model.avatar + "!square_mini", R.mipmap.avatar_default_small)
                bindMessage(ivAvatar, layout, textView, model, helper.adapterPosition)
            }
        }
    }

    private fun bindMessage(
        ivAvatar: ImageFilterView,
        layout: LinearLayout,
        textView: TextView,
        model: MsgModel,
        position: Int
    ) {
        // With no name or no text the row's text view is cleared. Only msgType 2 and 3 set
        // any text.
        if (model.name.isNullOrEmpty() || model.msg.isNullOrEmpty()) {
            textView.text = ""
            return
        }
        if (model.msgType == 2) {
            FaceManager.setTextWithFaces(context, textView, model.msg, false)
        } else if (model.msgType == 3) {
            val iconUrl = GiftManager.getInstance().getIconUrl(model.giftId)
            val str = model.msg
            val giftName = model.giftName
            val giftCount = model.giftCount
            val builder = StringBuilder()
            // The chained appends build markup that Html.fromHtml parses below: the message in one
            // color resource, the gift icon from GiftManager, then name and count in a second
            // color, e.g. "Rose×3".
            val spannableString =
                builder.appendColoredText(context.resources.getColor(cn.lansarex.chat.R.color.white_FFFFFF), str)
                    .appendImage(iconUrl)
                    .appendColoredText(
                        context.resources.getColor(cn.lansarex.chat.R.color.color_FFED2D),
                        "$giftName×$giftCount"
                    )
            // HtmlImageGetter gets the same markup, the text view and an 18 dp size converted with
            // dpToPx; as the ImageGetter it supplies the drawable for the icon's img tag. The null
            // argument means no tag handler.
            textView.text = Html.fromHtml(
                spannableString.toString(),
                HtmlImageGetter(spannableString.toString(), textView, true, 18.dpToPx),
                null
            )
        }
    }
}
