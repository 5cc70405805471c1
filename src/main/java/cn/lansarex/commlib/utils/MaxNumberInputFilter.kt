/*
 * Lets an edit through only when the text after it parses as a whole number from 1 to 9999, and
 * drops any other edit by returning an empty string.
 */
package cn.lansarex.commlib.utils

import android.text.InputFilter
import android.text.Spanned

/**
 * @description：输入数字限制4位数的过滤器 不含第一个0
 */
class MaxNumberInputFilter() : InputFilter{
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence {
        val sourceText = source.toString()
        val destText = dest.toString()
        if (dstart == 0 && "0" == source){
            return ""
        }
        //拼出输入后的完整文本
        val sb = StringBuilder()
        // Rebuilds the text as if the source were inserted at dstart. For example, dest "12",
        // dstart 1 and source "5" give "152".
        sb.append(destText.substring(0, dstart))
        sb.append(sourceText)
        sb.append(destText.substring(dstart, destText.length))
        //验证输入数字的大小
        try {
            //判断最大值
            if (sb.toString().toInt()>9999){
                return ""
            }
            if (sb.toString().toInt() == 0){
                return ""
            }
        } catch (e: Exception) {
            return ""
        }

        if ("" == source.toString()){
            return ""
        }

        // Passes the accepted source through Int, so a pasted "05" is inserted as "5".
        return "" + source.toString().toInt()
    }
}
