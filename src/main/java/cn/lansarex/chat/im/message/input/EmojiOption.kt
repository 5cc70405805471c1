/*
 * Emoji panel, created once by InputOption.getFragment, that edits editText directly. A face
 * inserts its filter text at the cursor. Delete removes one character, or the whole bracketed name
 * when the text before the cursor ends in one.
 */
package cn.lansarex.chat.im.message.input

import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.Fragment
import cn.lansarex.chat.R
import cn.lansarex.chat.databinding.ChatMessageFragmentBinding
import cn.lansarex.chat.im.emoji.Face
import cn.lansarex.chat.im.emoji.FaceFragment
import cn.lansarex.chat.im.message.MessageFragment
import cn.lansarex.chat.im.message.MessageViewModel

/**
 * 表情面板：点表情在光标处插入表情名，点删除键删掉光标前的一个字符（或一个完整的表情名）
 */
class EmojiOption(
    private val editText: EditText,
    private val emojiButton: ImageView,
    messageFragment: MessageFragment,
    binding: ChatMessageFragmentBinding,
    viewModel: MessageViewModel,
) : InputOption(messageFragment, binding, viewModel) {

    override val iconRes: Int = R.mipmap.chat_msg_bottom_emoji

    override fun createFragment(): Fragment = FaceFragment.newInstance(object : FaceFragment.FaceSelectListener {
        override fun onFaceClick(face: Face?) {
            val filter = face?.filter ?: return
            // selectionStart is -1 when there is no cursor, so it is clamped to 0; a face with no
            // filter inserts nothing.
            val start = editText.selectionStart.coerceAtLeast(0)
            editText.text.insert(start, filter)
        }

        override fun onDeleteClick() {
            val editable = editText.text
            val end = editText.selectionStart
            if (end <= 0) return
            // 光标前是完整的表情名时整个删掉
            val before = editable.subSequence(0, end).toString()
            val start = before.lastIndexOf('[')
            // Example: "hi[smile]" with the cursor at the end gives start 2 and removes "[smile]",
            // while "hi]" has no '[' and loses only ']'.
            if (before.endsWith("]") && start >= 0) {
                editable.delete(start, end)
            } else {
                editable.delete(end - 1, end)
            }
        }
    })
}
