/*
 * Supplies a new, empty mutable list of string–int pairs on every call.
 */
package cn.lansarex.chat.im.message

/**
 * 创建空列表
 */
internal object EmptyMessageListSupplier : () -> List<Pair<String, Int>> {
    override fun invoke(): List<Pair<String, Int>> = arrayListOf()
}
