/*
 * Routes taps on HTML anchor tags to CheeseLink.openLink with the href and the tapped text,
 * skipping null or empty links.
 */
package cn.lansarex.chatroommodule.widget

import android.view.View
import cn.lansarex.gates.CheeseLink
import com.quavivex.base.ext.launchOnClick
import org.sufficientlysecure.htmltextview.OnClickATagListener

object CheeseLinkTagAClickListener : OnClickATagListener {

    override fun onClick(view: View?, spannedText: String?, href: String?): Boolean {
        view?.launchOnClick {
            if (href.isNullOrEmpty()) return@launchOnClick
            CheeseLink.openLink(href, "", spannedText)
        }
        // Returns true in every case, even when view is null or href is empty.
        return true
    }
}
