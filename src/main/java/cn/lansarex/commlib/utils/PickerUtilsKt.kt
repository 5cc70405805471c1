/*
 * Wraps the pickerview OptionsPickerBuilder to show one-level or two-level string pickers with
 * cancel and submit labels. showOptionsPicker and showLinkedPicker share a pattern: a local flag
 * set in the select callback lets the dismiss listener tell a confirmed choice from any other
 * dismissal, and onTrackDismiss runs only when nothing was confirmed. showPickerWithCallback
 * leaves both button colours and cancel handling to the caller.
 */
package cn.lansarex.commlib.utils

import android.content.Context
import android.graphics.Color
import android.view.View
import cn.lansarex.commlib.R
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView

/**
 *@Desc 选择器快捷方法，支持打点追踪
 */
fun showOptionsPicker(
    list: MutableList<String>,
    context: Context,
    lastIndex: Int,
    selectListener: OnOptionsSelectListener,
    onTrackDismiss: () -> Unit//dismiss需打点，由于回调中无法区分点击外部或者点击确定，这里以此标记
) {
    // Captured by the select lambda and the dismiss listener; it stays false unless an option was
    // confirmed, which is what makes the dismiss listener skip tracking after a confirm.
    var isPicker = false
    val pvOptions: OptionsPickerView<String> = OptionsPickerBuilder(context
    ) { options1, option2, options3, v ->
        //返回的分别是三个级别的选中位置
        isPicker = true
        selectListener.onOptionsSelect(options1, option2, options3, v)
    }.setSelectOptions(lastIndex).setCancelText("取消")
        .setSubmitText("确定")
        .setCancelColor(Color.BLACK)
        .setSubmitColor(context.resources.getColor(R.color.color_9362FF)).build()
    //条件选择器初始化
    pvOptions.setPicker(list)
    pvOptions.show()
    pvOptions.setOnDismissListener { if (!isPicker) onTrackDismiss() }
}

/**
 * 通用选择器快捷方法
 */

fun showPickerWithCallback(
    list: MutableList<String>,
    context: Context,
    lastIndex: Int,
    bkgColor: Int,
    textColor: Int,
    selectListener: OnOptionsSelectListener,
    viewClickCallback: ((View) -> Unit)? = null
) {
    // bkgColor is applied as the cancel button colour and textColor as the submit colour; a cancel
    // listener is only added when a callback was given.
    OptionsPickerBuilder(context, selectListener)
        .addOnCancelClickListener(if (viewClickCallback == null) null else ({ view ->
            viewClickCallback.invoke(view)
        }))
        .setSelectOptions(lastIndex)
        .setCancelText("取消")
        .setSubmitText("确定")
        .setCancelColor(bkgColor)
        .setSubmitColor(textColor).build<String>()
        .apply {
            setPicker(list)
            show()
        }
}

/**
 * listV2 holds one list of second-level options for each entry in list, matched by index; no
 * preselection is set, so the library's default initial selection applies.
 */
fun showLinkedPicker(
    context: Context,
    list: MutableList<String>,
    listV2: MutableList<MutableList<String>>,
    selectListener: OnOptionsSelectListener,
    onTrackDismiss: () -> Unit//dismiss需打点，由于回调中无法区分点击外部或者点击确定，这里以此标记
) {
    var isPicker = false
    val pvOptions: OptionsPickerView<String> =
        OptionsPickerBuilder(
            context
        ) { options1, option2, options3, v ->
            isPicker = true
            selectListener.onOptionsSelect(options1, option2, options3, v)
        }.setCancelText("取消")
            .setSubmitText("确定")
            .setCancelColor(Color.BLACK)
            .setSubmitColor(context.resources.getColor(R.color.color_9362FF)).build()
    //条件选择器初始化
    pvOptions.setPicker(list, listV2)
    pvOptions.show()
    pvOptions.setOnDismissListener { if (!isPicker) onTrackDismiss() }
}
