/*
 * A text view that, on creation, shows a fixed prompt built around
 * TaskRewardUtils.getRewardText(1012), at 10sp in color_FF929292.
 */
package cn.lansarex.commlib.ui

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import cn.lansarex.commlib.R
import cn.lansarex.commlib.utils.TaskRewardUtils

class RealAuthRewardTextView(context: Context,mAttributeSet:AttributeSet): AppCompatTextView(context,mAttributeSet) {

    init {
        setText("认证后领取${TaskRewardUtils.getRewardText(1012)},可直接提现")
        setTextSize(10f)
        setTextColor(context.resources.getColor(R.color.color_FF929292))
    }
}
