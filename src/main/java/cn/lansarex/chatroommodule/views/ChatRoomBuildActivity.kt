/*
 * Builds the screen where the user picks a room mode, a tag within that mode, and a room name,
 * sets a cover image, and submits the new room. Mode data comes from the view model's roomModes
 * LiveData into onModesLoaded. That either fetches the user's own room info or pushes index 0 into
 * selectedModeIndexLive, and onModeIndexChanged then picks a tag and loads topic suggestions for
 * it. All three selections live in view-model indices that the adapters read while binding.
 * Selection changes redraw rows with a payload, so only convertPayload runs and the row is not
 * fully rebound.
 */
package cn.lansarex.chatroommodule.views

import android.Manifest
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager

import cn.lansarex.chatroommodule.R
import cn.lansarex.chatroommodule.databinding.ActivityChatRoomBuildBinding
import cn.lansarex.chatroommodule.viewModels.ChatRoomBuildVM
import cn.lansarex.commlib.call.ICallService
import cn.lansarex.commlib.model.ChatRoomNameTagsModel
import cn.lansarex.commlib.model.chatRoom.ChatRoomModesModel
import cn.lansarex.commlib.routermatch.IMatchCallService
import cn.lansarex.commlib.tracking.EventParams
import cn.lansarex.commlib.tracking.Tracker
import cn.lansarex.commlib.utils.ShortStringFetcher
import cn.lansarex.commlib.utils.ToastUtils
import cn.lansarex.commlib.utils.permissions.requestPermissionsWithRationale
import cn.lansarex.commlib.widgets.recycleItemSpace.AllSpaceItemDecoration
import cn.lansarex.gates.LinkHelper
import cn.lansarex.gates.picture.IPictureService

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexboxLayoutManager
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.ext.BaseLoadMoreAdapter
import com.quavivex.base.ext.bindAdapter
import com.quavivex.base.ext.alignEnd
import com.quavivex.base.ext.alignStart
import com.quavivex.base.ext.centerHorizontal
import com.quavivex.base.ext.dpToPxRounded
import com.quavivex.base.ext.hideKeyboard
import com.quavivex.base.ext.loadImage
import com.quavivex.base.ext.relativeLayoutParams
import com.quavivex.base.ext.spToPx
import com.quavivex.base.mvvm.BaseMvvmActivity

import kotlinx.coroutines.launch

class ChatRoomBuildActivity: BaseMvvmActivity<ActivityChatRoomBuildBinding, ChatRoomBuildVM>() {
    /**
     * Mode grid adapter: each cell shows an icon chosen by the mode id and its name, and is
     * highlighted when its position equals selectedModeIndex.
     */
    private val modeAdapter : BaseLoadMoreAdapter<ChatRoomModesModel, BaseViewHolder> by bindAdapter(
        this,
        layoutResId = R.layout.room_build_mode_item,
        convert = {holder, item ->
            holder.getView<ImageView>(R.id.ivMode).apply {
                // Any id not listed here, including a missing mapping, falls back to the normal
                // icon.
                val modeIcon = when (item.id  ){
                    "1" -> R.mipmap.room_build_mode_normal
                    "2" -> R.mipmap.room_build_mode_cp
                    "3" -> R.mipmap.room_build_mode_radio
                    "5" -> R.mipmap.room_build_mode_normal
                    "6" -> R.mipmap.room_build_mode_radio
                    else -> R.mipmap.room_build_mode_normal

                }
                setImageResource(modeIcon)
                // Resource 0 clears the background, so a recycled holder does not keep a highlight
                // from another position.
                setBackgroundResource(if(holder.layoutPosition == viewModel.selectedModeIndex) R.drawable.room_build_mode_select_normal_bg else 0)
            }
            holder.setText(R.id.tvMode, item.modeName)
            when(holder.layoutPosition % 3){
                // Alignment follows the cell's column in the three-column grid. For example,
                // position 4 gives 4 % 3 = 1, so the icon is centered.
                0->holder.getView<ImageView>(R.id.ivMode).relativeLayoutParams()?.alignStart(0, 0)
                1->holder.getView<ImageView>(R.id.ivMode).relativeLayoutParams()?.centerHorizontal()
                2->holder.getView<ImageView>(R.id.ivMode).relativeLayoutParams()?.alignEnd(0, 0)
            }
        },
        convertPayload = { holder, item, payload ->
            holder.getView<ImageView>(R.id.ivMode).setBackgroundResource(if(holder.layoutPosition == viewModel.selectedModeIndex) R.drawable.room_build_mode_select_normal_bg else 0)
        }
    )

    /**
     * Tag list adapter. A tag shows as selected when its position equals roomModeIndex, and
     * payload updates only refresh that flag.
     */
    private val labelAdapter : BaseLoadMoreAdapter<ChatRoomModesModel.RoomModeTags, BaseViewHolder> by bindAdapter(
        this,
        layoutResId = R.layout.room_build_label_item,
        convert = {holder, item ->
           holder.getView<TextView>(R.id.tvLabel).apply {
               text = item.tagName
               isSelected = holder.layoutPosition == viewModel.roomModeIndex
            }
        },
        convertPayload = { holder, item, payload ->
            holder.getView<TextView>(R.id.tvLabel).isSelected = holder.layoutPosition == viewModel.roomModeIndex
        }
    )

    /**
     * Topic suggestion adapter. A nameTagIndex of -1 matches no position, so no topic appears
     * selected.
     */
    private val topicAdapter : BaseLoadMoreAdapter<ChatRoomNameTagsModel, BaseViewHolder> by bindAdapter(
        this,
        layoutResId = R.layout.room_build_label_item,
        convert = {holder, item ->
            holder.getView<TextView>(R.id.tvLabel).apply {
                text = item.tagName
                isSelected = holder.layoutPosition == viewModel.nameTagIndex
            }
        },
        convertPayload = { holder, item, payload ->
            holder.getView<TextView>(R.id.tvLabel).isSelected = holder.layoutPosition == viewModel.nameTagIndex
        }
    )

    override fun initView() {
        super.initView()
        binding.etRoomName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Clears the topic highlight whenever the text differs from the stored name. When
                // onNameTagClicked calls setText before it stores the name, this branch runs first
                // and resets nameTagIndex to -1 before that method reads oldIndex.
                if (!TextUtils.equals(s,viewModel.roomName)){
                    viewModel.nameTagIndex.takeIf { it>=0 }?.let {
                        viewModel.nameTagIndex = -1
                        topicAdapter.notifyItemChanged(it,0)
                    }
                }
                // Runs on every change, so the next comparison is always against the previous
                // text.
                viewModel.roomName = s.toString()
            }
            // With focus (the user is typing), only the first edit after a topic pick is logged,
            // because canSubmit is reset here; that edit also clears recommendedTopic. Without
            // focus, every change is logged.
            override fun afterTextChanged(editable: Editable) {
                val param = EventParams()
                if (binding.etRoomName.hasFocus()) {
                    if (viewModel.canSubmit) {
                        viewModel.canSubmit = false
                        viewModel.recommendedTopic = false
                        param.put("Roomrandomname","手动输入主题:$editable")
                        Tracker.eventWithParams("", param)
                    }
                }else{
                    param.put("Roomrandomname","$editable")
                    Tracker.eventWithParams("", param)
                }
            }
        })

        // Tapping anywhere on the root view hides the keyboard opened for the name field.
        binding.root.setOnClickListener(::onRoomNameClicked)
        setOnClickListeners(binding.tvComplete)

        setupModeList()
        setupLabelList()
        setupNameTagList()

        val roomCover = binding.ifvRoomCover
        // Shows the cover already held by the view model; a picked image replaces it in
        // onViewClick.
        roomCover.loadImage(viewModel.avatar)
        setOnClickListeners(R.id.ifvRoomCover)
    }

    private fun onRoomNameClicked(v: View) {
        binding.etRoomName.hideKeyboard(AppContextHolder.context)
    }

    private fun setupModeList() {
        // Three columns, matching the position % 3 alignment in modeAdapter.
        binding.rvMode.layoutManager = GridLayoutManager(this, 3)
        binding.rvMode.adapter = modeAdapter

        modeAdapter.setOnItemClickListener(::onModeClicked)
    }

    /**
     * Re-selecting the current mode does nothing. Otherwise it redraws the old and new cells,
     * selects the mode's first tag, swaps in that mode's tag list and reloads topics.
     */
    private fun onModeClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val oldIndex = viewModel.selectedModeIndex
        if (position == oldIndex) {
            return
        }
        Tracker.event("")

        val mode = modeAdapter.data[position]
        viewModel.selectedModeIndex = position

        viewModel.roomModeId = mode.id
        modeAdapter.notifyItemChanged(oldIndex, 0)
        modeAdapter.notifyItemChanged(position, 0)

        viewModel.roomModeIndex = 0 //选中 第一个标签
        // When the mode has no tags, the tag id becomes null, the tag list empties and the topic
        // list is left as it was.
        viewModel.roomModeTagId = mode.roomModeTags.getOrNull(0)?.id
        labelAdapter.setItems(mode.roomModeTags)
        mode.roomModeTags.getOrNull(0)?.let {
            replaceTopicsOnLabelChanged(it)
        }
    }

    private fun setupLabelList() {
        // flex layout settings
        val layoutManager = FlexboxLayoutManager(this).apply {
            flexWrap = 1
            flexDirection = 0
            alignItems = 4
            justifyContent = 0
        }
        binding.rvLabel.layoutManager = layoutManager
        binding.rvLabel.adapter = labelAdapter


        // Adds 15dp and 10dp spacing around each tag chip.
        binding.rvLabel.addItemDecoration(AllSpaceItemDecoration(0,15.dpToPxRounded(),0,10.dpToPxRounded()))


        labelAdapter.setOnItemClickListener(::onLabelClicked)
    }

    private fun onLabelClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Logged before the re-click check, so tapping the already-selected tag is still tracked.
        Tracker.event("")
        val oldIndex = viewModel.roomModeIndex
        if (position == oldIndex) {
            return
        }

        viewModel.roomModeIndex = position
        viewModel.roomModeTagId = labelAdapter.data[position].id
        labelAdapter.notifyItemChanged(oldIndex, 0)
        labelAdapter.notifyItemChanged(position, 0)
        // A new tag means new topic suggestions; the current name is kept and reselected there if
        // it came from a topic.
        replaceTopicsOnLabelChanged(labelAdapter.data[position])
    }

    /**
     * Loads topics for a tag in the view-model scope. A null result leaves the current topics
     * unchanged. If the name came from a recommended topic, the matching entry is preselected; for
     * example, name "X" found at index 2 gives nameTagIndex 2. A typed name gives -1.
     */
    private fun replaceTopicsOnLabelChanged(label: ChatRoomModesModel.RoomModeTags){
        viewModel.viewModelScope.launch {
            viewModel.fetchNamesByTag(label.id)?.let {
                var select = -1
                if (viewModel.recommendedTopic && !viewModel.roomName.isNullOrEmpty()){
                    for ((index,name) in it.withIndex()){
                        if (name.tagName == viewModel.roomName){
                            select = index
                            break
                        }
                    }
                }
                // Set before setItems so the fresh rows bind against the new selection.
                viewModel.nameTagIndex = select
                topicAdapter.setItems(it)
            }
        }
    }

    private fun setupNameTagList() {
        // flex layout settings
        val layoutManager = FlexboxLayoutManager(this).apply {
            flexWrap = 1
            flexDirection = 0
            alignItems = 4
            justifyContent = 0
        }

        binding.rvTheme.layoutManager = layoutManager
        // Horizontal spacing is 6.5sp and vertical spacing is 9dp.
        binding.rvTheme.addItemDecoration(AllSpaceItemDecoration(0,6.5f.spToPx(),0,9.dpToPxRounded()))
        binding.rvTheme.adapter = topicAdapter
        topicAdapter.setOnItemClickListener(::onNameTagClicked)
    }

    /**
     * Picking a topic fills the name field and marks the name as recommended. canSubmit is set so
     * the next manual edit is logged once.
     */
    private fun onNameTagClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = topicAdapter.data[position]
        // Clearing focus first sends the afterTextChanged call from setText through the no-focus
        // branch, which logs the picked name.
        binding.etRoomName.clearFocus()
        binding.etRoomName.setText(item.tagName)
        viewModel.roomName = item.tagName
        viewModel.recommendedTopic = true
        viewModel.canSubmit = true
        val oldIndex = viewModel.nameTagIndex
        if (position != oldIndex) {
            viewModel.nameTagIndex = position
            topicAdapter.notifyItemChanged(position, 0)
            topicAdapter.notifyItemChanged(oldIndex, 0)
        }
    }

    override fun initObserver() {
        super.initObserver()
        // Mode data drives the whole screen. selectedModeIndexLive lets both the default selection
        // and onModesLoaded's JOIN_ROOM path share onModeIndexChanged.
        viewModel.roomModes.observe(this, ::onModesLoaded)
        viewModel.selectedModeIndexLive.observe(this,::onModeIndexChanged)

    }

    private fun onModesLoaded(value : List<ChatRoomModesModel>){
        // An empty mode list is ignored, leaving all three lists empty.
        if (value.size > 0) {
            modeAdapter.setItems(value)
            if (TextUtils.equals("JOIN_ROOM", viewModel.authType)){
                // For JOIN_ROOM the user's own room info is fetched instead of forcing the default
                // selection.
                viewModel.fetchMineRoomInfo()
            }else{
                //设置默认值   手动触发一次
                viewModel.selectedModeIndexLive.value = 0
            }
        }
    }

    /**
     * Requires roomModes to be loaded and the chosen mode to have at least one tag. The tag is
     * matched against roomInfo.roomTagId as a string; for example, roomTagId 7 with tag ids
     * ["3","7"] gives index 1. With no match or no roomInfo, index 0 is used.
     */
    private fun onModeIndexChanged(position: Int){
        viewModel.selectedModeIndex = position
        viewModel.roomModeId = viewModel.roomModes.value!![position].id
        modeAdapter.notifyItemChanged(position, 0)
        val tags = viewModel.roomModes.value!![position].roomModeTags
        val tagIndex = viewModel.roomInfo?.let { r ->
            tags.indexOfFirst { r.roomTagId.toString() == it.id }.takeIf { it >= 0 } ?: 0
        } ?: 0
        viewModel.roomModeIndex = tagIndex //选中 Id标签
        viewModel.roomModeTagId = tags[tagIndex].id
        replaceTopicsOnLabelChanged(tags[tagIndex])
        // The name equals viewModel.roomName, so the watcher does not clear the topic selection;
        // it only logs, because the field is not focused.
        findViewById<EditText>(R.id.etRoomName).setText(viewModel.roomName)
        labelAdapter.setItems(tags)
    }

    /**
     * Handles the two registered clicks: tvComplete submits the room and ifvRoomCover picks a
     * cover.
     */
    override fun onViewClick(viewId: Int) {
        super.onViewClick(viewId)
        if (viewId == R.id.tvComplete) {
            //通话中 or 匹配中 不能创建房间
            if (LinkHelper.get<ICallService>().takeIf { it?.isCallActive() == true } != null) return
            if (LinkHelper.get<IMatchCallService>().takeIf { it?.isMatching() == true } != null) return

            val permissions =
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
            // Storage and audio permissions are needed before building. The screen closes only
            // when chatRoomBuild reports success; on failure it stays open.
            this.requestPermissionsWithRationale(permissions) { granted ->
                if (granted) {
                    viewModel.viewModelScope.launch {
                        val isSuccess = viewModel.chatRoomBuild()
                        if (isSuccess) {
                            finish()
                        }
                    }
                } else {
                    ToastUtils.showToast(AppContextHolder.context, "语音权限被拒绝，请去权限界面打开")
                }
            }
        } else if (viewId == R.id.ifvRoomCover) {
            // Opens the picker for one existing picture, with no camera and no crop, and uses that
            // picture's cover as the source.
            this.requestPermissionsWithRationale(arrayOf()) { granted ->
                if (granted) {
                    LinkHelper.get<IPictureService>()?.let {
                        it.selectPicturesWithOptions(context = this, maxSelectCount = 1, takePhoto = false, enableCrop = false) { pictures ->
                            pictures?.getOrNull(0)?.cover?.let { url ->
                                viewModel.viewModelScope.launch {
                                    // A null or empty result shows a failure toast and keeps the
                                    // previous avatar. Otherwise the result becomes the avatar
                                    // sent with the room and is shown at once.
                                    val ret = ShortStringFetcher.fetchStringOfType(url)
                                    if (ret.isNullOrEmpty()) {
                                        ToastUtils.toast("封面上传失败")
                                    } else {
                                        viewModel.avatar = ret
                                        binding.ifvRoomCover.loadImage(ret)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    companion object
}
