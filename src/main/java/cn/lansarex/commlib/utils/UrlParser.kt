package cn.lansarex.commlib.utils

import android.net.Uri

/**
 * Splits a link into the address before "?" and its decoded query parameters.
 */
object UrlParser {

    class ParsedUrl(val baseUrl: String, val params: Map<String, String>)

    @JvmStatic
    fun parse(url: String): ParsedUrl {
        val index = url.indexOf('?')
        if (index < 0) return ParsedUrl(url, emptyMap())
        val params = LinkedHashMap<String, String>()
        url.substring(index + 1).split('&').filter { it.isNotEmpty() }.forEach { pair ->
            val eq = pair.indexOf('=')
            val key = if (eq < 0) pair else pair.substring(0, eq)
            val value = if (eq < 0) "" else pair.substring(eq + 1)
            params[Uri.decode(key)] = Uri.decode(value)
        }
        return ParsedUrl(url.substring(0, index), params)
    }

    /**
     * A picture link, shown on the description page instead of in the web view.
     */
    @JvmStatic
    fun isDesc(url: String): Boolean {
        return UrlUtils.getFileSuffix(url).lowercase() in setOf(".png", ".jpg", ".jpeg", ".webp", ".gif")
    }
}
