/*
 * Shows one wall message row: an avatar, an optional second avatar for a target user, and an HTML
 * message whose links open through the app's link router. The init block inflates the layout once
 * and caches the child views. setContent then rebinds them for each WallInfo, resizing the avatar
 * slots, loading images and rendering the markup. The click and tag-paint listeners sit in the
 * companion object, so every instance shares them.
 */
package cn.lansarex.main.view

import android.content.Context
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.lansarex.commlib.model.WallInfo
import cn.lansarex.commlib.user.WebUrls
import cn.lansarex.commlib.user.toSquareMiniUrl
import cn.lansarex.gates.CheeseLink
import cn.lansarex.gates.LinkHelper
import cn.lansarex.main.R

import com.quavivex.base.ext.dpToPx
import com.quavivex.base.ext.dpToPxRounded
import com.quavivex.base.ext.isViewVisible
import com.quavivex.base.ext.launchWithScope
import com.quavivex.base.ext.limitLines
import com.quavivex.base.ext.loadImage
import com.quavivex.base.ext.removeViews
import com.quavivex.base.ext.setAvatarLayout
import com.quavivex.base.ext.setOnSafeClick
import com.quavivex.base.ui.html.HtmlImageGetter

import org.sufficientlysecure.htmltextview.HtmlFormatter
import org.sufficientlysecure.htmltextview.HtmlFormatterBuilder
import org.sufficientlysecure.htmltextview.OnClickATagListener
import org.sufficientlysecure.htmltextview.OnTagPaintListener

class WallDisplayItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        private val onClickATagListener = LinkClickListener()
        private val tagHandler = TagPaintHandler()
    }

    private var avatarBg: View? = null
    private var avatar: ImageView? = null
    private var avatarBg2: View? = null
    private var avatar2: ImageView? = null

    private var content: TextView? = null
    private var howText: TextView? = null

    init {

        LayoutInflater.from(context).inflate(R.layout.main_wall_display_view, this)
        avatarBg = findViewById(R.id.vAvatarBg)
        avatar = findViewById(R.id.ivAvatar)
        avatarBg2 = findViewById(R.id.vAvatarBg2)
        avatar2 = findViewById(R.id.ivAvatar2)
        content = findViewById(R.id.tvContent)
        howText = findViewById(R.id.tvHow)
        howText?.paint?.isUnderlineText = true
        //添加链接
        howText?.setOnSafeClick {
            // The web service lookup may return null, and then the tap does nothing.
            LinkHelper.getWebService()?.showWebViewWithUrl(WebUrls.wallGuide)
        }
    }

    fun setContent(wallInfo: WallInfo) {
        // Two avatars are shown only when the target has a non-empty avatar and a non-zero id. For
        // example, toUserId 0 with an avatar set still takes the single-avatar branch.
        if(!wallInfo.toUserAvatar.isNullOrEmpty() && wallInfo.toUserId != 0) {
            // Shrink the first avatar and show the second one beside it
            if(avatarBg2?.isViewVisible() != true){
                avatarBg?.layoutParams?.apply {
                    width = 36.dpToPxRounded()
                    height = width
                }
                avatar?.layoutParams?.apply {
                    width = 34.dpToPxRounded()
                    height = width
                }

                setAvatarLayout(this, avatarBg2, avatar2)
            }

            avatar2?.apply { loadImage(wallInfo.toUserAvatar.toSquareMiniUrl()) }
        } else {
            // Back to a single, larger avatar
            if(avatarBg2?.isViewVisible() == true){
                avatarBg?.layoutParams?.apply {
                    width = 40.dpToPxRounded()
                    height = width
                }
                avatar?.layoutParams?.apply {
                    width = 38.dpToPxRounded()
                    height = width
                }

                removeViews(views = arrayOf(avatarBg2, avatar2))
            }
        }
        avatar?.apply { loadImage(wallInfo.avatar.toSquareMiniUrl()) }


        val uid = wallInfo.userId
        // Each call builds new formatted text from msg. tvContent must exist in the layout,
        // because the image getter receives content non-null.
        val htmlStr = HtmlFormatterBuilder()
            .setHtml(wallInfo.msg)
            .setImageGetter(HtmlImageGetter(wallInfo.msg, content!!, false, 20.dpToPx()))
            .setOnTagPaintListener(tagHandler)
            .also { it.setOnClickATagListener(onClickATagListener) }
            .let { HtmlFormatter.formatHtml(it) }
        content?.text = htmlStr
        content?.movementMethod = LinkMovementMethod.getInstance()
        // Posted so that limitLines runs after the view has been laid out, with 1 and an 80 dp
        // value.
        content?.post {
            content?.limitLines(1, 80.dpToPxRounded())
        }
    }

    /**
     * Returns true for every tap, even when href is empty and nothing is opened. The link itself
     * opens inside the view's launched scope.
     */
    private class LinkClickListener : OnClickATagListener {
        override fun onClick(view: View?, spannedText: String?, href: String?): Boolean {
            view?.launchWithScope {
                if (!href.isNullOrEmpty()) {
                    CheeseLink.openLink(href, "", spannedText)
                }
            }
            return true
        }
    }


    private class TagPaintHandler : OnTagPaintListener {
        override fun onTagPaint(tag: String, textPaint: TextPaint) {
            if (tag == "") {
                textPaint.isUnderlineText = false
            }
        }
    }
}
