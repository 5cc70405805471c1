/*
 * Holds an emoji's command text, its asset path and a count.
 */
package cn.lansarex.chatroommodule.emoji

class EmojiInfo(
    val emojiCmd: String,
    val emojiPath: String,
    val count: Int
) {
    companion object
}
