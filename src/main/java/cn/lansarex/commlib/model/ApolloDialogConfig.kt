/*
 * Turns an H5-origin dialog config into a javascript: URL calling eventDispatcher with event and
 * id; otherwise returns null.
 */
package cn.lansarex.commlib.model

class ApolloDialogConfig {
    var from: String? = null
    var event: String? = null
    var id: Int? = null
    fun toJsCommand(): String? {
        if (from == FROM_H5) {
            return "javascript:eventDispatcher(\"$event\", {\"code\":$id,\"data\":{}})"
        }
        return null
    }

    companion object {
        const val FROM_H5: String = "H5"
    }
}
