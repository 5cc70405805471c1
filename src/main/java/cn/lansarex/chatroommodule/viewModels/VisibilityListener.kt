/*
 * Hides the view model's middleLayout when the CheeseLink state becomes 0; other states leave it
 * as is, and viewBinding must be non-null by then.
 */
package cn.lansarex.chatroommodule.viewModels

import android.view.View
import cn.lansarex.gates.CheeseLink

internal class VisibilityListener(val viewModel: ChatRoomNormalNewVM):CheeseLink.OnStateChangedListener {
    override fun onStateChanged(state: Int) {
        if (state == 0) {
            viewModel.viewBinding!!.middleLayout.visibility =
                View.GONE
        }
    }
}
