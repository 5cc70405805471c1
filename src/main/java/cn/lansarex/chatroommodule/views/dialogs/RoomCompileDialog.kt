/*
 * A bottom dialog for editing a chat room's tag, name and cover image. When the view is created,
 * it starts the selected tag from the view model's roomTagId, shows the current cover and loads
 * the room modes into the tag and theme picker. Save checks that a tag and a name are set, sends
 * updateRoomInfo, and writes both back into the view model only on success. Tapping the cover asks
 * for permissions, lets the user pick one picture, uploads it if needed and then submits the URL.
 * Every coroutine runs in the dialog's MainScope, which is cancelled on dismiss, so any reply that
 * arrives after that is dropped.
 */
package cn.lansarex.chatroommodule.views.dialogs

import android.app.Activity
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.fragment.app.FragmentActivity
import cn.lansarex.chatroommodule.R
import cn.lansarex.chatroommodule.viewModels.BaseChatRoomVM
import cn.lansarex.chatroommodule.widget.RoomSettingChooseTagAndThemeView
import cn.lansarex.commlib.model.chatRoom.ChatRoomModesModel
import cn.lansarex.commlib.retrofit.CheeseRepository
import cn.lansarex.commlib.tracking.Tracker
import cn.lansarex.commlib.utils.ShortStringFetcher
import cn.lansarex.commlib.utils.ToastUtils
import cn.lansarex.commlib.utils.permissions.requestPermissionsWithRationale
import cn.lansarex.gates.LinkHelper
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.ext.loadImage
import com.quavivex.base.ext.showToast
import com.quavivex.base.ui.dialog.layout.BottomViewDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class RoomCompileDialog(chatRoomNormalVM: BaseChatRoomVM<*>) :
    BottomViewDialog(0, R.layout.dialog_room_compile), CoroutineScope by MainScope() {

    private val chatRoomVM = chatRoomNormalVM

    private lateinit var chooseTagAndThemeView: RoomSettingChooseTagAndThemeView

    private var currentRoomLabel: ChatRoomModesModel.RoomModeTags? = null

    private var roomCoverView: ImageFilterView? = null

    /**
     * Kept so a cover tap can check whether the host is a FragmentActivity before asking for
     * permissions.
     */
    private var activity: Activity? = null

    override fun onDialogViewCreated(activity: Activity, dialogView: View) {
        super.onDialogViewCreated(activity, dialogView)
        this.activity = activity
        chooseTagAndThemeView = dialogView.findViewById(R.id.room_setting_choose_tag_and_theme)
        bindClickListenersById(R.id.tvCancel, R.id.tvSave, R.id.ifvRoomCover)
        // Starts with a tag that holds only the current id, so Save works even if the user never
        // touches the picker.
        currentRoomLabel = ChatRoomModesModel.RoomModeTags().apply {
            setId(chatRoomVM.roomTagId)
        }

        roomCoverView = dialogView.findViewById(R.id.ifvRoomCover)
        roomCoverView?.loadImage(chatRoomVM.chatRoomModel?.getRoomImage())

        // Runs after chooseTagAndThemeView is assigned, because the success callback calls
        // setupTags on it.
        fetchChatRoomModes()
    }

    override fun dispatchClick(view: View?) {
        super.dispatchClick(view)
        // A null view yields a null id, which matches no branch.
        when (view?.let { return@let it.id }) {
            R.id.tvCancel -> {
                dismiss()
            }

            R.id.tvSave -> {
                Tracker.event("")
                if (currentRoomLabel == null) {
                    ToastUtils.show("")
                    return
                }
                if (TextUtils.isEmpty(chooseTagAndThemeView.getRoomName())) {
                    ToastUtils.show("请输入房间主题")
                    return
                }

                // The view model is left unchanged unless the request succeeds, so a failure keeps
                // the old tag and name.
                launch {
                    val api = getCatchHttpUiResult<Any> {
                        val response = CheeseRepository.instance.updateRoomInfo(
                            chatRoomVM.getRoomId(),
                            currentRoomLabel!!.getId(),
                            chooseTagAndThemeView.getRoomName()
                        )
                        return@getCatchHttpUiResult response
                    }

                    api.onSuccess {
                        // The label and name are read again when the reply arrives, so a selection
                        // changed during the request is the one written back.
                        chatRoomVM.roomTagId = currentRoomLabel!!.getId()
                        chatRoomVM.roomName = chooseTagAndThemeView.getRoomName()
                        ToastUtils.show("")
                        dismiss()
                    }.onFailed { code, msg ->
                        when (code) {
                            // This code dismisses the dialog like a success does, but it does not
                            // copy the tag or name into the view model.
                            18040 -> {
                                ToastUtils.show("")
                                dismiss()
                            }
                            else -> ToastUtils.show(msg)
                        }
                    }
                }
            }

            R.id.ifvRoomCover -> {
                // For any other Activity type, tapping the cover does nothing.
                if (activity is FragmentActivity) {
                    val fragmentActivity = activity as FragmentActivity

                    fragmentActivity.requestPermissionsWithRationale(
                        permissions = arrayOf()
                    ) Callback@{ granted ->
                        if (granted) {
                            // Asks for at most one picture; if navigatePictureService returns
                            // null, nothing happens.
                            LinkHelper.navigatePictureService()?.selectPicturesWithOptions(
                                fragmentActivity, 1, false, false
                            ) {
                                // Only the first result's cover is used; a null or empty result
                                // ends the flow silently.
                                it?.getOrNull(0)?.cover?.let { coverPathOrUrl ->
                                    launch {
                                        // A null or empty return from the upload counts as a
                                        // failure, and no submit is made.
                                        val uploadUrl = ShortStringFetcher.uploadLocalPicIfNeeded(coverPathOrUrl)
                                        if (uploadUrl.isNullOrEmpty()) {
                                            ToastUtils.show("封面上传失败")
                                        } else {
                                            modifyRoomCover(uploadUrl, chatRoomVM.getRoomId())
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Checks every mode and sets up the picker's tags for each one whose id equals the room's mode
     * id. If chatRoomModel is null, the comparison is against null.
     */
    private fun fetchChatRoomModes() {
        launch {
            val apiData = getCatchHttpUiResult<List<ChatRoomModesModel>> {
                val response = CheeseRepository.instance.fetchChatRoomModes()
                return@getCatchHttpUiResult response
            }
            apiData.onSuccess {
                it.forEach { tagAndTheme ->
                    if (tagAndTheme.getId() == chatRoomVM.chatRoomModel?.getRoomModeId()) {
                        chooseTagAndThemeView?.setupTags(
                            tagAndTheme.getRoomModeTags(),
                            chatRoomVM.roomTagId,
                            chatRoomVM.roomName
                        ) {
                            // Each choice in the picker replaces the label that Save sends.
                            currentRoomLabel = it
                        }
                    }
                }
            }.onFailed { code, msg ->
                AppContextHolder.context.showToast(msg)
            }
        }
    }

    /**
     * Suspends inside the coroutine started for the cover tap; the model and the cover view change
     * only after the server accepts the URL.
     */
    private suspend fun modifyRoomCover(uploadUrl: String, roomId: String) {
        val apiData = getCatchHttpUiResult<Any> {
            val response = CheeseRepository.instance.submitStringPairAlt(uploadUrl, roomId)
            return@getCatchHttpUiResult response
        }
        apiData.onSuccess {
            chatRoomVM.chatRoomModel?.setRoomImage(uploadUrl)
            roomCoverView?.loadImage(uploadUrl)
        }.onFailed { code, msg ->
            ToastUtils.show(msg)
        }
    }

    /**
     * Cancels the MainScope, so pending requests stop and later launch calls on this dialog do not
     * run.
     */
    override fun onDismissed(disMissByTouch: Boolean) {
        super.onDismissed(disMissByTouch)
        cancel()
    }
}
