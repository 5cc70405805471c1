/*
 * Callback object that hides the held avatar ImageView each time it is invoked.
 */
package cn.lansarex.minemodule.viewModels

import android.widget.ImageView
import com.quavivex.base.ext.hide

class HideAvatar(
    private val ivAvatar: ImageView
) : () -> Unit {

    override fun invoke() {
        ivAvatar.hide()
    }
}
