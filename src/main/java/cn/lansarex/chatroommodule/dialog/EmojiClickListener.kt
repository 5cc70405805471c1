/*
 * Callback that receives the command string of an emoji the user picked.
 */
package cn.lansarex.chatroommodule.dialog

interface EmojiClickListener {

    fun onClickEmoji(emojiContent: String)
}
