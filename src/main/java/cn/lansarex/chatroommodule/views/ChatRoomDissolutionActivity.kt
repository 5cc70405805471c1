/*
 * Shows a list of recommended chat rooms and lets the user enter one by tapping it, while the back
 * button closes the screen. The view model is attached to the data binding, and its offsetLimit is
 * bound to the row adapter so that it supplies the room items. A tap passes the room id to
 * EnterRoomManager, whose password callback then joins through ChatRoomManager.
 */
package cn.lansarex.chatroommodule.views

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import cn.lansarex.chatroommodule.R
import cn.lansarex.chatroommodule.databinding.ActivityChatRoomDissolutionBinding
import cn.lansarex.chatroommodule.viewModels.ChatRoomDissolutionVM
import cn.lansarex.commlib.manager.ChatRoomManager
import cn.lansarex.commlib.model.chatRoom.NewChatRoomModel
import cn.lansarex.commlib.ui.EnterRoomManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavivex.base.ext.adapterDelegate
import com.quavivex.base.ext.loadImage
import com.quavivex.base.ext.loadResourceToView
import com.quavivex.base.ext.setTagBackgroundUrl
import com.quavivex.base.ext.setupRecycler
import com.quavivex.base.mvvm.BaseMvvmActivity

class ChatRoomDissolutionActivity :
    BaseMvvmActivity<ActivityChatRoomDissolutionBinding, ChatRoomDissolutionVM>() {
    override fun initView() {
        super.initView()
        // Gives the layout's binding expressions their view model before any list or click wiring
        // runs.
        binding.setVm(viewModel)
        roomAdapter.setupRecycler(this, binding.roomRecycler)
        viewModel.apply {
            // Inside apply the receiver is the view model, so the activity has to be named
            // explicitly as the first argument.
            offsetLimit.bindAdapter(this@ChatRoomDissolutionActivity, roomAdapter)
        }
        roomAdapter.setOnItemClickListener { adapter, view, position ->
            var item = roomAdapter.getItem(position)
            // The same room id string goes to enterRoom and to joinRoom; joinRoom runs only when
            // enterRoom calls back with a password.
            EnterRoomManager(this@ChatRoomDissolutionActivity).enterRoom(item.roomId.toString()) { password ->
                ChatRoomManager.getInstance().joinRoom(item.roomId.toString(), password)
            }
        }
    }

    /**
     * Binds one NewChatRoomModel per row; the owner is nullable, so avatar and nickname may reach
     * the views as null.
     */
    private val roomAdapter by adapterDelegate(
        R.layout.item_dissolution_room_recommended_list
    ) { it: BaseViewHolder, item: NewChatRoomModel ->
        val avatarImageView = it.getView<ImageView>(R.id.roomAvatar)
        loadImage(avatarImageView, item.owner?.avatar)
        it.setText(R.id.roomName, item.roomName)

        it.setText(R.id.tvRoomType, item.roomTag)
        var tvType = it.getView<TextView>(R.id.tvRoomType)
        // TextUtils.isEmpty treats null and "" alike, and both branches set a background, so each
        // bind overwrites the tag style left by the row's previous item.
        if (!TextUtils.isEmpty(item.roomTagImage)) {
            tvType.setTagBackgroundUrl(item.roomTagImage)
        } else {
            tvType.loadResourceToView(R.drawable.radis_50_solide_purple_ad27ff_5265ff)
        }
        it.setText(R.id.roomOwnerName, item.owner?.nickName)
        // The online count gets a "人" suffix, for example 12 becomes "12人".
        it.setText(R.id.tvRoomNum, "${item.onlineUserSize}人")
    }
    override fun onClick(id: Int) {
        super.onClick(id)
        when (id) {
            R.id.tvBackRoom -> {
                finish()
            }
        }
    }

    /**
     * Swipe-back is turned off while the toolbar stays on.
     */
    override fun isSwipeBackEnabled(): Boolean = false
    override fun isToolbarEnabled(): Boolean = true
}
