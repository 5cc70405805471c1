/*
 * Tabs come from setModel, not from tabNames, which is empty so the base constructor builds none.
 * The select override adds a pill background to the chosen tab on top of the base styling. Taps go
 * to the one listener.
 */
package cn.lansarex.commlib.widgets

import android.content.Context
import android.util.AttributeSet
import cn.lansarex.commlib.R
import cn.lansarex.commlib.model.HorizontalTextViewTitleModel

/**
 * Tabs from a HorizontalTextViewTitleModel; the selected tab sits on a pill background.
 */
class HorizontalAddBackgroundTitleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseSwitchTitleView(context, attrs, defStyleAttr) {

    private var listener: ((Int) -> Unit)? = null

    override fun tabNames(): Array<String> = arrayOf()

    fun setModel(model: HorizontalTextViewTitleModel) {
        textColor = model.textColor
        textColorSelect = model.textColorSelect
        textSize = model.textSize
        // Colours and size must be set before setTabNames, because the select(0) it ends with
        // applies them; a null textArray gives no tabs.
        setTabNames(model.textArray ?: emptyList())
    }

    override fun select(index: Int) {
        super.select(index)
        tabs.forEachIndexed { i, tab ->
            tab.setBackgroundResource(if (i == index) R.drawable.radis_50_solide_9362ff else 0)
        }
    }

    override fun onTabClick(index: Int) {
        listener?.invoke(index)
    }

    // Styles the tab as selected; the listener is not told.
    fun selectTab(index: Int) {
        select(index)
    }

    fun addPageChangeListeners(listener: (Int) -> Unit) {
        this.listener = listener
    }
}
