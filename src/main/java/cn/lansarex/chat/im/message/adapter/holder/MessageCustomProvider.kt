/*
 * Renders a chat row (view type 17 by default) whose body is built from segments in the message's
 * extra data, mixing plain text with tappable links. The avatar is registered as a click target at
 * construction. onViewHolderCreated caps the text width once per holder, and convert fills the
 * avatar and body on each bind. Avatar and link taps are forwarded to the adapter listener, so the
 * screen that owns the adapter decides what they do.
 */
package cn.lansarex.chat.im.message.adapter.holder

import android.graphics.Color
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.lansarex.chat.R
import cn.lansarex.chat.im.message.adapter.MessageAdapter
import cn.lansarex.commlib.model.CustomMessageHintModel
import cn.lansarex.commlib.model.chat.ChatMessageInfo2
import cn.lansarex.commlib.utils.DensityUtils
import cn.lansarex.commlib.utils.chat.ChatFileUtil
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavivex.base.ext.placeholderDrawable
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.ext.appendSpan
import com.quavivex.base.ext.dpToPx
import com.quavivex.base.ext.loadImage
import com.quavivex.base.ui.span.ColoredClickableSpan as ClickableColorSpan

class MessageCustomProvider(
    showTimeMessages: Set<ChatMessageInfo2>,
    private val adapterListener: MessageAdapter.AdapterListener,
    override val itemViewType: Int = 17,
    override val layoutId: Int = R.layout.chat_msg_system_gift_profit
) : BaseMessageHolder(showTimeMessages, adapterListener) {

    init {
        // Registering this id is what makes avatar taps reach onChildClick below.
        addChildClickViewIds(R.id.ivAvatar)
    }

    override fun onChildClick(
        helper: BaseViewHolder,
        view: View,
        data: ChatMessageInfo2,
        position: Int
    ) {
        super.onChildClick(helper, view, data, position)
        when(view.id){
            R.id.ivAvatar ->{
                adapterListener.onAvatarClick(data.text)
            }
        }
    }

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        val tv_content = viewHolder.getView<TextView>(R.id.tvContent)
        val screenWidth = DensityUtils.getScreenWidth(AppContextHolder.context)
        // The cap keeps the bubble clear of the avatar and margins. For example, a 1080 px screen
        // at 3 px per dp loses 132 × 3 = 396 px, which leaves a maximum width of 684 px.
        tv_content.maxWidth = screenWidth - 132.dpToPx()
    }

    override fun convert(helper: BaseViewHolder, item: ChatMessageInfo2) {
        super.convert(helper, item)

        // 获取视图
        val ivAvatar = helper.getView<ImageView>(R.id.ivAvatar)
        val tvContent = helper.getView<TextView>(R.id.tvContent)
        // 设置头像
        val path = item.timMessage.faceUrl
        // A non-empty face URL gets the !square_mini suffix. A null or empty one is passed as an
        // empty string, together with the placeholder drawable.
        val url = if (path.isNullOrEmpty()) "" else "$path!square_mini"
        ivAvatar.loadImage(url, placeholder = placeholderDrawable)

        // With no extra data, the bind stops once the avatar is set.
        val extraData = item.extra ?: return
        if(TextUtils.equals("",extraData.toString())){
            tvContent.text = Html.fromHtml(ChatFileUtil.formatText("[不支持的自定义消息]"))
        }else{
            val model = item.getExtraData<CustomMessageHintModel?>() ?: return
            val spannableStringBuilder = SpannableStringBuilder()
            // Segments are appended in order. Type 1 is added as plain text. Type 2 becomes a span
            // in the view's default link colour whose click hands its text and url to onLinkClick.
            // Segments with empty text, or of any other type, add nothing.
            model.msgBody.forEach { msgBodyDTO ->
                if (!TextUtils.isEmpty(msgBodyDTO.text)) {
                    if (msgBodyDTO.type == 1) {
                        spannableStringBuilder.append(msgBodyDTO.text)
                    } else if (msgBodyDTO.type == 2) {
                        val urlSpan = object :ClickableColorSpan(tvContent.linkTextColors.defaultColor){
                            override fun onClick(widget: View) {
                                adapterListener.onLinkClick(msgBodyDTO.text, msgBodyDTO.url)
                            }
                        }
                        spannableStringBuilder.appendSpan(urlSpan, msgBodyDTO.text)
                    }
                }
            }
            tvContent.text = spannableStringBuilder
            // Without LinkMovementMethod, the TextView would not pass touches on to the clickable
            // spans.
            tvContent.movementMethod = LinkMovementMethod.getInstance()
        }

    }

}
