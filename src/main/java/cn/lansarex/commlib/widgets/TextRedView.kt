/*
 * A compound view inflated from a layout with a title text and a red dot view. setNameText sets
 * the title and setRedCircleVisible shows or hides the dot. setSelectedTitle swaps the rounded
 * background, sets the title's selected state and bold typeface, and always hides the dot.
 */
package cn.lansarex.commlib.widgets

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import cn.lansarex.commlib.R

class TextRedView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    var tvTitle: TextView? = null
    var tvRedCircle: View? = null

    init {
        // inflate with this as the root attaches the layout and returns this view, so the lookups
        // search its children.
        inflate(getContext(), R.layout.text_red_view, this).run {
            tvTitle = findViewById(R.id.tvTitle)
            tvRedCircle = findViewById(R.id.tvRedCircle)
        }
    }

    /**
     * 设置标题
     */
    fun setNameText(name: String) {
        tvTitle?.text = name
    }

    /**
     * 设置展示红点
     */
    fun setRedCircleVisible(show: Boolean) {
        tvRedCircle?.visibility = if (show) VISIBLE else GONE
    }

    /**
     * 设置标题是否选中
     */
    fun setSelectedTitle(selected: Boolean) {
        // Any selection change hides the dot, so show it again afterwards if it is still needed.
        setRedCircleVisible(false)
        setBackgroundResource(
            if (selected)
                R.drawable.radis_180_solide_1a9362ff_main
            else
                R.drawable.radis_180_solide_f6f7f8
        )
        tvTitle?.isSelected = selected
        // Bold marks the selected title and normal weight marks an unselected one.
        tvTitle?.typeface = Typeface.defaultFromStyle(if (selected) Typeface.BOLD else Typeface.NORMAL)
    }

}
