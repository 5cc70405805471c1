/*
 * Tests each character against ASCII 0 to 9, so "1.5", "-1" and full-width digits fail.
 */
package cn.lansarex.chat.utils

/**
 * 金额输入检查：非空、全是数字且不以 0 开头，例如 "10" 通过，"0"、"05" 不通过
 */
object NonZeroPrefixChecker {
    fun isNonZeroPrefix(text: String): Boolean {
        return text.isNotEmpty() && text[0] != '0' && text.all { it in '0'..'9' }
    }
}
