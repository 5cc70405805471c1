/*
 * Finds mentions as "@" followed by a run of non-whitespace, so "hi @amy @bo!" gives "amy" and
 * "bo!", or "@amy" and "@bo!" with the sign kept; empty or null text gives an empty list.
 */
package cn.lansarex.chat.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * 聊天输入框，可取出文字中 @ 的用户名（"@名字" 到下一个空格为止）
 */
class TIMMentionEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle,
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * excludeMentionCharacter 为 true 时结果不带 "@"
     */
    fun getMentionList(excludeMentionCharacter: Boolean): List<String> {
        val text = text?.toString() ?: return emptyList()
        return Regex("@(\\S+)").findAll(text).map {
            if (excludeMentionCharacter) it.groupValues[1] else it.value
        }.toList()
    }
}
