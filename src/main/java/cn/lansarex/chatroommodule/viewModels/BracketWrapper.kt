/*
 * Wraps non-empty text in square brackets; null or empty input is returned unchanged.
 */
package cn.lansarex.chatroommodule.viewModels

internal object BracketWrapper : (String?) -> String? {
        override fun invoke(it: String?): String? {
            return if (!it.isNullOrEmpty()) "[$it]" else it
        }
    }
