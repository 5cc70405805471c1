/*
 * Observes room-play show models and hosts a ChatRoomPlayFragment in a container to show them. The
 * first non-null model creates the fragment, gives it the current room id and the model, and
 * commits it into the container. The fragment's end callback hides the frame. Later models reuse
 * the same fragment: they make the frame visible again, pass the new model and restore its
 * selection.
 */
package cn.lansarex.chatroommodule.binder

import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import cn.lansarex.chatroommodule.provider.RoomManager
import cn.lansarex.chatroommodule.views.roomplay.ChatRoomPlayFragment
import com.quavivex.base.ext.hide
import com.quavivex.base.ext.show

class RoomPlayBinder(
    private val frameLayout: FrameLayout,
    private val containerId: Int,
    private val manager: FragmentManager
) : Observer<RoomManager.RoomPlayShowModel> {
    /**
     * Kept for the binder's lifetime, so only the first model builds and commits a fragment.
     */
    private var playFragment: ChatRoomPlayFragment? = null

    override fun onChanged(t: RoomManager.RoomPlayShowModel?) {
        show(t)
    }

    fun show(showModel: RoomManager.RoomPlayShowModel?) {
        // Null emissions are ignored and leave the current fragment as it is.
        val model = showModel ?: return
        val fragment = playFragment;
        if (fragment == null) {
            playFragment = ChatRoomPlayFragment().also { newFragment ->
                newFragment.setRoomId(RoomManager.RoomStateHolder.roomLiveData.value?.roomId)
                newFragment.setShowModel(model)
                newFragment.playEndListener = object : ChatRoomPlayFragment.PlayEndListener {
                    override fun onPlayEnd() {
                        frameLayout.hide()
                    }

                }
                manager.beginTransaction().replace(containerId, newFragment).commit()
            }
        } else {
            frameLayout.show()
            fragment.setShowModel(model)
            fragment.restoreSelection()
        }
    }
}
