package cn.lansarex.gates

import android.view.View

/**
 * Java entry for opening a link from a view; the work runs in a coroutine.
 */
object Opener {
    fun open(view: View?, link: String?, from: String?, title: String?, content: String?) {
        CheeseLink.openLink(view, link, from, title, content)
    }
}
