/*
 * Replaces the stub with a HorizontalScrollView without a scroll bar, holding a horizontal row of
 * quick-reply chips. populate builds the row and passes only beans with a message to fillItems.
 * fillItems hands that list to LambdaGroupAdapter: createRoot makes each chip view, and
 * QuickMessageItemBinder sets its text and background. A tap is mapped from the chip's position in
 * the row back to the filtered list and reported through onClickListener.
 */
package cn.lansarex.chat.im.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView

import cn.lansarex.chat.R
import cn.lansarex.commlib.model.chat.QuickChatBean

import com.quavivex.base.ext.appendSpace
import com.quavivex.base.ext.appendSpanIfNotEmpty
import com.quavivex.base.ext.dpToPxFloatAlt
import com.quavivex.base.ext.dpToPxRounded
import com.quavivex.base.ext.setOnClick
import com.quavivex.base.ext.spToPxFloat
import com.quavivex.base.ui.span.RemoteImageSpan
import com.quavivex.base.ui.stub.SimpleViewStub
import com.quavivex.base.ui.view.LambdaGroupAdapter
import com.quavivex.base.ui.view.refreshAdapter

/**
 * 快捷回复的view stub
 *
 */
class QuickMessageListViewStub @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : SimpleViewStub(context, attrs, defStyleAttr) {

    /**
     * Holds the scroll view from the latest populate call and stays null until then.
     */
    var realView: View? = null
        private set

    /**
     * 点击监听
     */
    var onClickListener: ((index: Int, message: String, linkUrl: String?) -> Unit)? = null

    /**
     * 设置数据
     */
    fun populate(list: List<QuickChatBean>) {
        // inflateView's result is nullable, so the setup below uses safe calls.
        val scrollView = inflateView { HorizontalScrollView(context) }
        scrollView?.id = View.generateViewId()
        scrollView?.isHorizontalScrollBarEnabled = false

        val linearLayout = LinearLayout(context)
        scrollView?.addView(linearLayout, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT)
        linearLayout.setPadding(0, 10.dpToPxRounded(), 0, 10.dpToPxRounded())
        linearLayout.orientation = LinearLayout.HORIZONTAL

        // Beans with a null or empty message are dropped here. Chip indices therefore refer to
        // this filtered list, and the message!! in the click listener holds.
        fillItems(linearLayout, list.filter { !it.message.isNullOrEmpty() })

        realView = scrollView
    }

    /**
     * 填充列表项
     */
    private fun fillItems(group: ViewGroup, list: List<QuickChatBean>) {
        // The tapped chip's index among the group's children selects the bean, and getOrNull skips
        // a child with no matching bean, such as an index of -1.
        val clickListener: (View) -> Unit = {
            onClickListener?.let { listener ->
                group.indexOfChild(it).let { index ->
                    list.getOrNull(index)?.let { bean ->
                        listener(index, bean.message!!, bean.linkUrl)
                    }
                }
            }
        }

        // The type argument is unused, so every chip gets the same style: white 10sp text, full
        // row height, a 5dp left margin and 10dp side padding.
        fun createRoot(type: Int): TextView {
            return TextView(context).apply {
                setTextColor(Color.WHITE)
                textSize = 10f
                layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT).apply {
                    leftMargin = 5.dpToPxRounded()
                }
                gravity = Gravity.CENTER_VERTICAL
                setPadding(10.dpToPxRounded(), 0, 10.dpToPxRounded(), 0)
                setOnClick(clickListener)
            }
        }

        val binder = QuickMessageItemBinder
        val adapter = LambdaGroupAdapter(list, ::createRoot, binder)
        group.refreshAdapter(adapter)
    }

    private object QuickMessageItemBinder : (TextView, QuickChatBean, Any?) -> Unit {

        override fun invoke(view: TextView, data: QuickChatBean, list: Any?) {

            // Without an icon the chip shows only the message. With an icon it shows an image
            // span, a 5dp space, then the message.
            if(data.icon.isNullOrEmpty()){
                view.text = data.message
            }else{
                view.text = SpannableStringBuilder().apply {
                    val iconHeight = 10.spToPxFloat()
                    val textSize = 10.dpToPxRounded()
                    appendSpanIfNotEmpty("[img]", RemoteImageSpan(view, data.icon!!, iconHeight.toInt(), textSize.toFloat()))
                    appendSpace(5.dpToPxRounded())
                    append(data.message)
                }
            }
            // The default drawable is used when startColor is empty or fails to parse, since a
            // parse failure yields 0.
            if(data.startColor.isNullOrEmpty()){
                view.setBackgroundResource(R.drawable.chat_quick_message_bg)
            }else{
                val start = try {
                    Color.parseColor(data.startColor)
                } catch (e: Exception) {
                    e.printStackTrace()
                    0
                }

                // A start color that parses to 0, fully transparent black, also falls back to the
                // default drawable.
                if(start == 0){
                    view.setBackgroundResource(R.drawable.chat_quick_message_bg)
                }else{
                    // An end color that fails to parse becomes 0, so the top-to-bottom gradient
                    // fades from the start color to transparent.
                    val end = try {
                        Color.parseColor(data.endColor)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        0
                    }
                    view.background = GradientDrawable().also { drawable ->
                        drawable.colors = intArrayOf(start, end)
                        drawable.cornerRadius = 100.dpToPxFloatAlt()
                        drawable.orientation = GradientDrawable.Orientation.TOP_BOTTOM
                    }
                }
            }


        }
    }
}
