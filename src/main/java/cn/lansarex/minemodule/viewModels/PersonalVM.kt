/*
 * Drives a profile page for the signed-in user or for another person. A host calls bindPerson with
 * an id, where an empty id means the current user. bindPerson sets up the back button and the
 * own-profile controls, then calls loadPersonInfo. The loaded model is stored in personInfo, drawn
 * into the header and used once to build the info and dynamic pages. Follow, chat, report, call
 * and like actions work on personId and personInfo. Coroutines started from the share and call
 * actions run in a MainScope that onDestroy cancels.
 */
package cn.lansarex.minemodule.viewModels

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import cn.lansarex.baseproject.base.viewModels.BaseViewModel
import cn.lansarex.commlib.adapters.BaseFragmentPagerAdapter
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.model.ChatInfo
import cn.lansarex.commlib.model.mineModel.PersonalInfoModel
import cn.lansarex.commlib.retrofit.ApiClient
import cn.lansarex.commlib.retrofit.BaseResponseObserver
import cn.lansarex.commlib.retrofit.CheeseBaseObserver
import cn.lansarex.commlib.retrofit.CheeseRepository
import cn.lansarex.commlib.retrofit.model.EmptyModel
import cn.lansarex.commlib.user.UserDataUtils
import cn.lansarex.commlib.utils.ToastUtils
import cn.lansarex.commlib.widgets.dialog.report.ReportDialog
import cn.lansarex.minemodule.R
import cn.lansarex.minemodule.databinding.ActivityPersonalBinding
import cn.lansarex.minemodule.views.PersonalDynamicFragment
import cn.lansarex.minemodule.views.PersonalInfoFragment
import cn.lansarex.minemodule.widgets.BottomDialogCancelFollow
import cn.lansarex.minemodule.widgets.CommentReportView
import com.alibaba.android.arouter.launcher.ARouter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * 个人主页：自己或他人的资料头部、资料/动态两页，以及关注、私聊、语音视频通话、心动、举报等操作
 */
class PersonalVM : BaseViewModel<ActivityPersonalBinding>(), CoroutineScope {

    /**
     * This is the class's own main-thread scope; every launch in this class uses it through
     * coroutineContext, and onDestroy cancels it.
     */
    private val scope = MainScope()

    override val coroutineContext: CoroutineContext get() = scope.coroutineContext

    /**
     * Empty until bindPerson runs; the profile, follow, like, chat and report requests all use it.
     */
    private var personId: String = ""
    /**
     * Null until the first successful load; actions that need it return early or treat relation as
     * 0.
     */
    private var personInfo: PersonalInfoModel? = null
    /**
     * Stored from bindPerson, where it also decides whether the bottom layout is shown.
     */
    private var displayBottomButton = true

    /**
     * 点击返回时通知嵌在其它页面里的主页（返回 true）
     */
    var backCallback: ((Boolean) -> Unit)? = null

    fun getPersonId(): String = personId

    fun getPersonInfo(): PersonalInfoModel? = personInfo

    fun getAvatarUrl(): String? = personInfo?.avatar

    fun getName(): String? = personInfo?.nickName

    fun getActivityContext(): Context = context

    /**
     * Compares with UserManager's userId, so a bindPerson call with a null or empty id always
     * counts as mine.
     */
    fun isMine(): Boolean = TextUtils.equals(personId, UserManager.getInstance().userId)

    /**
     * 由宿主页面传入主页用户
     */
    fun bindPerson(id: String?, displayBottomButton: Boolean) {
        // A null or empty id falls back to the signed-in user's id; a non-empty id is used as
        // given.
        this.personId = if (TextUtils.isEmpty(id)) UserManager.getInstance().userId else id!!
        this.displayBottomButton = displayBottomButton
        // viewBinding must already exist, so bindPerson has to run after the binding is created.
        viewBinding!!.setVm(this)
        viewBinding!!.ivPersonBack.setOnClickListener {
            // The callback is read at click time, so it may be set after bindPerson; when it is
            // set, it is called instead of finish().
            val callback = backCallback
            if (callback != null) callback(true) else finish()
        }
        viewBinding!!.ivSendMoment.visibility = if (isMine()) View.VISIBLE else View.GONE
        // The bottom buttons show only on another person's page and only when displayBottomButton
        // is true.
        viewBinding!!.btnBottomLayout.visibility = if (isMine() || !displayBottomButton) View.GONE else View.VISIBLE
        loadPersonInfo()
    }

    fun loadPersonInfo() {
        ApiClient.getInstance().getPersonalInfo(personId, true)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseResponseObserver<PersonalInfoModel>() {
                override fun onSuccess(model: PersonalInfoModel?) {
                    // A null model keeps the previous personInfo and UI.
                    if (model == null) return
                    personInfo = model
                    showHeader(model)
                    setupPages(model)
                }
            })
    }

    private fun showHeader(model: PersonalInfoModel) {
        viewBinding?.tvNickname?.text = model.nickName
        // Without the included header nothing below is updated, and that includes the follow
        // label.
        val header = viewBinding?.includeHeader ?: return
        header.tvPersonalName.text = model.nickName
        header.tvPersonalId.text = "ID:${model.suid}"
        header.tvPersonalHeaderAge.text = UserDataUtils.getAgeFromBirthday(model.birthday)
        header.tvFansCount.text = model.fans.toString()
        // Only status 1 shows the online badge; the VIP badge works the same way, and the noble
        // badge shows for any level above 0.
        header.tvOnline.visibility = if (model.onlineStatus == 1) View.VISIBLE else View.GONE
        header.ivPersonalAvatar.setAvatarUrl(model.avatar)
        header.ivIsRealAuth.setImageResource(if (model.realChecked) R.mipmap.ic_real_auth2 else R.mipmap.ic_no_real_auth2)
        header.imgVipLevel.visibility = if (model.vipStatus == 1) View.VISIBLE else View.GONE
        header.imgNobleLevel.visibility = if (model.nobleLevel > 0) View.VISIBLE else View.GONE
        refreshFollowState()
    }

    private fun setupPages(model: PersonalInfoModel) {
        val activity = context as? FragmentActivity ?: return
        val binding = viewBinding ?: return
        // Pages are built once; later reloads update the header but keep the fragments, which hold
        // the model from the first load.
        if (binding.dataViewpager.adapter != null) return
        val fragments = ArrayList<Fragment>()
        fragments.add(PersonalInfoFragment.newInstance(personId, model))
        fragments.add(PersonalDynamicFragment.newInstance(personId))
        binding.dataViewpager.setScanScroll(true)
        binding.dataViewpager.adapter = BaseFragmentPagerAdapter(activity.supportFragmentManager, fragments)
        binding.dataViewpager.currentItem = 0
    }

    private fun refreshFollowState() {
        // Any nonzero relation counts as followed, and a null personInfo counts as 0, i.e. not
        // followed.
        val followed = (personInfo?.relation ?: 0) != 0
        viewBinding?.tvBottomFirstIcon?.text = context.getString(if (followed) R.string.mine_followed else R.string.mine_follow)
    }

    /**
     * 私聊
     */
    fun onChatClick() {
        // Needs loaded info for the name and gender, so it does nothing before the first load.
        val info = personInfo ?: return
        val chatInfo = ChatInfo()
        chatInfo.setId(personId)
        chatInfo.setType(1)
        chatInfo.setChatName(info.nickName)
        chatInfo.setGender(info.gender)
        chatInfo.setSource(ChatInfo.SourceType.Info)
        chatInfo.setMsgFromSource(ChatInfo.ChatSource.Default)
        ARouter.getInstance().build("/module_chat/messageActivity")
            .withSerializable("chatInfo", chatInfo)
            .navigation()
    }

    /**
     * 右上角更多：举报
     */
    fun showMoreMenu() {
        val reportView: CommentReportView = viewBinding?.viewMomentReport ?: return
        reportView.show()
        // The report dialog opens from the menu's callback, and only when the context is an
        // AppCompatActivity.
        reportView.setCallBack {
            val activity = context as? AppCompatActivity ?: return@setCallBack
            ReportDialog.ReportDialogBuilder(context).setType(1).setSource(1).setTargetId(personId).build()
                .show(activity.supportFragmentManager, "ReportDialog")
        }
    }

    fun onShareClick(view: View) {
        ApiClient.getInstance().getShareConfig()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseResponseObserver<Map<String, Map<String, cn.lansarex.commlib.model.ShareConfigInfo>>>() {
                override fun onSuccess(configs: Map<String, Map<String, cn.lansarex.commlib.model.ShareConfigInfo>>?) {
                    // Takes the first inner value of the first outer entry in the map's iteration
                    // order; a null or empty response does nothing.
                    val config = configs?.values?.firstOrNull()?.values?.firstOrNull() ?: return
                    // Runs in this VM's scope, so destroying the VM cancels the share work.
                    launch { ShareInvoke(this@PersonalVM, config).start() }
                }
            })
    }

    /**
     * 视频通话
     */
    fun onFragmentRoomClick(view: View) {
        val activity = context as? FragmentActivity ?: return
        // Follows the same scope rule as sharing: onDestroy cancels the running call job.
        launch { CallVideo(activity, this@PersonalVM).start() }
    }

    /**
     * 语音通话
     */
    fun onRoomClick(view: View) {
        val activity = context as? FragmentActivity ?: return
        launch { CallVoice(activity, this@PersonalVM).start() }
    }

    /**
     * 心动
     */
    fun onHeartClick(view: View) {
        ApiClient.getInstance().likeContent(personId, true, 1, "")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseResponseObserver<EmptyModel>() {
                override fun onSuccess(t: EmptyModel?) {
                    // Only shows a toast; no local state changes.
                    ToastUtils.show(context, context.getString(R.string.mine_heart_success))
                }
            })
    }

    /**
     * 关注 / 取消关注
     */
    fun showBgMusicAndFollow() {
        // A relation of 0, or no info yet, follows at once; any other value asks for confirmation
        // before cancelling.
        if ((personInfo?.relation ?: 0) == 0) {
            ApiClient.getInstance().followUserWithSource(personId, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseResponseObserver<EmptyModel>() {
                    override fun onSuccess(t: EmptyModel?) {
                        // Updated locally after success, so the label changes without reloading
                        // the profile.
                        personInfo?.relation = 1
                        refreshFollowState()
                    }
                })
        } else {
            val activity = context as? AppCompatActivity ?: return
            val dialog = BottomDialogCancelFollow.newInstance()
            dialog.setListener(object : BottomDialogCancelFollow.CancelFollowListener {
                override fun onConfirm() {
                    // Cancels only on confirm; dismissing the dialog does nothing.
                    cancelFollow()
                }

                override fun onDismiss2() {}
            })
            dialog.show(activity.supportFragmentManager, "BottomDialogCancelFollow")
        }
    }

    private fun cancelFollow() {
        CheeseRepository.getInstance().userRelationCancelFollow(UserManager.getInstance().userId, personId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CheeseBaseObserver<String>() {
                override fun onSuccess(t: String?) {
                    // Sets relation back to 0 so refreshFollowState shows the follow label again.
                    personInfo?.relation = 0
                    refreshFollowState()
                }
            })
    }

    /**
     * 发布动态
     */
    fun onPublishClick(view: View) {
        ARouter.getInstance().build("/mime/PublishDynamicActivity").navigation()
    }

    /**
     * 通话被占线等情况下进入对方所在房间
     */
    fun openRoom(roomId: String) {
        // An empty argument falls back to the room in the loaded info; if both are empty or
        // absent, no room opens.
        val id = if (TextUtils.isEmpty(roomId)) personInfo?.roomInfo?.roomId else roomId
        if (!TextUtils.isEmpty(id)) {
            ARouter.getInstance().build("/chatmodule/chat/ChatRoomActivity").withString("roomId", id).navigation()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the scope after the base teardown, which stops any coroutine started from a
        // share or call click.
        cancel()
    }

    companion object {
        /**
         * Packs the same two values that bindPerson takes, under the keys currentPersonId and
         * displayBottomButton.
         */
        fun arguments(id: String?, displayBottomButton: Boolean): Bundle = Bundle().apply {
            putString("currentPersonId", id)
            putBoolean("displayBottomButton", displayBottomButton)
        }
    }
}
