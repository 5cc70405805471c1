/*
 * Backs the settings screen, filling its rows from local state and server responses and routing
 * each tap to a screen, dialog or the logout sequence. initViews sets the version, teenager, room
 * and answer rows. fetchVisibleConfig and callReminder run requests in coroutines on this class's
 * own main scope and then reveal rows or refresh the incoming-call row. incomingCallData carries
 * the incoming-call settings from callReminder to the incoming-call click handler, which edits
 * them after the child screen returns. onDestroy cancels the scope so no request touches the views
 * after the screen is gone.
 */
package cn.lansarex.minemodule.viewModels

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.View
import androidx.lifecycle.MutableLiveData
import cn.lansarex.baseproject.base.viewModels.BaseViewModel
import cn.lansarex.baseproject.base.views.BaseActivity
import cn.lansarex.commlib.display.Gender
import cn.lansarex.commlib.media.MediaPlayerManager
import cn.lansarex.commlib.manager.AppMemory
import cn.lansarex.commlib.manager.ChatRoomManager
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.model.EntranceConfigModel
import cn.lansarex.commlib.model.IncomingCallModel
import cn.lansarex.commlib.model.dynamic.DynamicMessage
import cn.lansarex.commlib.retrofit.ApiClient
import cn.lansarex.commlib.retrofit.CheeseRepository as ApiRepository
import cn.lansarex.commlib.retrofit.BaseResponseObserver
import cn.lansarex.commlib.retrofit.model.EmptyModel
import cn.lansarex.commlib.tracking.EventParams
import cn.lansarex.commlib.tracking.ITrackingService
import cn.lansarex.commlib.tracking.Tracker
import cn.lansarex.commlib.utils.LogUtils
import cn.lansarex.commlib.utils.PrefsUtil
import cn.lansarex.commlib.utils.ServiceHelper
import cn.lansarex.commlib.widgets.floatview.FloatViewManager
import cn.lansarex.commlib.widgets.matchingFate.FateViewManager
import cn.lansarex.gates.LinkHelper
import cn.lansarex.gates.chat.IChatService
import cn.lansarex.gates.upgradeapk.IUpgradeApkService
import cn.lansarex.minemodule.R
import cn.lansarex.minemodule.databinding.ActivitySettingsBinding
import cn.lansarex.minemodule.dialog.NewGreetSettingDialog
import cn.lansarex.minemodule.views.AboutActivity
import cn.lansarex.minemodule.views.AccountAndSecurityActivity
import cn.lansarex.minemodule.views.AnswerSetActivity
import cn.lansarex.minemodule.views.BlacklistActivity
import cn.lansarex.minemodule.views.ChatRoomPriceSettingActivity
import cn.lansarex.minemodule.views.IncomingCallActivity
import cn.lansarex.minemodule.views.PersonalRecommendActivity
import cn.lansarex.minemodule.views.PrivacySettingActivity
import cn.lansarex.minemodule.views.SettingsActivity
import cn.lansarex.minemodule.views.TeenagerModelActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.quavivex.base.activity.ActivityStack
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.ui.floating.FloatingWindowManager
import com.dalsalia.sourceanalyticssdk.SourceAnalytics
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class SettingsVM : BaseViewModel<ActivitySettingsBinding>(), CoroutineScope {

    /**
     * MainScope runs launched blocks on the main thread, so the coroutine bodies below can update
     * viewBinding directly.
     */
    private val scope = MainScope()
    
    /**
     * Delegating to scope makes every bare launch in this class run in scope, which is why
     * cancel() in onDestroy stops all of them.
     */
    override val coroutineContext: CoroutineContext get() = scope.coroutineContext


    /**
     * Stays null until callReminder posts a value, so an earlier tap on the incoming-call row
     * passes null mobile and status.
     */
    private val incomingCallData = MutableLiveData<IncomingCallModel?>()
    
    /**
     * 初始化各设置项的显示状态
     */
    fun initViews() {
        // A non-null result is treated as a newer version being available; the app_version_layout
        // click makes the same check before showing the upgrade view.
        val version = ARouter.getInstance().navigation(IUpgradeApkService::class.java).getAppVersion()
        if (version != null) {
            //有新版本
            viewBinding!!.tvAppVersion.text = "有新版本${version.appVersion}"
        } else {
            viewBinding!!.tvAppVersion.text = "已经是最新版本了"
        }
        // A missing userInfo counts as not opened rather than failing on a null access.
        val isOpen = (UserManager.getInstance().userInfo != null && UserManager.getInstance().userInfo.isTeenagerOpen)
        viewBinding!!.tvTeenagerStatus.text = context.resources.getString(if (isOpen) R.string.opened else R.string.unopened)
        // The room row is only ever made visible here, so a null config or openRoomEnable false
        // leaves the layout's default visibility in place.
        launch {
            val roomConfig = AppMemory.getRoomConfig()
            if (roomConfig?.openRoomEnable == true) {
                viewBinding?.tvMyRoom?.apply { visibility = View.VISIBLE }
            }
        }
        //不是女生就不显示了
        if (UserManager.getInstance().gender == Gender.Woman.gender){
            viewBinding?.tvAnswer?.apply {
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * The request runs on the IO scheduler and reports on the main thread; it is not awaited, so
     * the logout branch keeps finishing activities while it is in flight.
     */
    private fun subscribeLogout() {
        ApiClient.getInstance().fetchDefault()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(RequestSubscriber())
    }

    fun onClick(view: View) {
        // Every branch needs context to be a BaseActivity; otherwise the click is ignored.
        if (context is BaseActivity<*>) {
            // Clicks that canClick(500L) rejects are dropped before any tracking or navigation
            // runs.
            if (!canClick(500L)) {
                return
            }
            if (view.id == R.id.blacklist_layout) {
                // The rows share one event id and differ only in the Setcontent value, taken from
                // the row's string resource.
                Tracker.eventWithParams("oWCnO7q7Sqaj18cI", EventParams().put("Setcontent", context.getString(R.string.blacklist)))
                context.startActivity(Intent(context, BlacklistActivity::class.java))
            } else if (view.id == R.id.teenager_model_layout) {
                Tracker.eventWithParams("oWCnO7q7Sqaj18cI", EventParams().put("Setcontent", context.getString(R.string.teenager_model)))
                context.startActivity(Intent(context, TeenagerModelActivity::class.java))
            } else if (view.id == R.id.tv_logout) {
                Tracker.eventWithParams("oWCnO7q7Sqaj18cI", EventParams().put("Setcontent", context.getString(R.string.logout)))
                // The steps run in a set order: tracking released, user cleared, chat paused,
                // rooms closed, logout sent, activities finished, splash opened, tracking flushed,
                // then prefs and memory cleared. An exception skips every later step and is only
                // logged, so a failure midway leaves the remaining cleanup undone.
                try {
                    ARouter.getInstance().navigation(ITrackingService::class.java).release()
                    FloatViewManager.getInstance().hide()
                    UserManager.getInstance().clearUserInfo()
                    val iChatService = ARouter.getInstance().navigation(IChatService::class.java)
                    iChatService?.onChatPause()
                    ChatRoomManager.getInstance().closeRoomActivities()
                    subscribeLogout()
                    FateViewManager.getInstance().dismissView()
                    ActivityStack.getInstance().finishAll()
                    FloatingWindowManager.release()
                    DynamicMessage.getInstance().reset()
                    MediaPlayerManager.getInstance().stop()
                    // Opened after finishAll, so the splash screen is started only after the stack
                    // has been cleared.
                    ARouter.getInstance().build("/module_login/splashActivity").navigation()
                    ARouter.getInstance().navigation(ITrackingService::class.java).flush()
                    PrefsUtil.removeValue(AppContextHolder.getContext(), "isFromYF")
                    AppMemory.clearMemory()
                    LinkHelper.destroyCallService()
                } catch (e: Exception) {
                    LogUtils.d("exception", e.message)
                }
            } else if (view.id == R.id.unregister_layout) {
                Tracker.eventWithParams("oWCnO7q7Sqaj18cI", EventParams().put("Setcontent", context.getString(R.string.unregister)))
                ServiceHelper.openUnregister()
            } else if (view.id == R.id.about_layout) {
                // The about row uses a different event id and a transversetype parameter instead
                // of Setcontent.
                Tracker.eventWithParams("aysBt5TOtIOO8gxQ", EventParams().put("transversetype", "关于"))
                context.startActivity(Intent(context, AboutActivity::class.java))
            } else if (view.id == R.id.app_version_layout) {
                val version = ARouter.getInstance().navigation(IUpgradeApkService::class.java).getAppVersion()
                // The upgrade view needs both an available version and a SettingsActivity context;
                // otherwise the tap does nothing.
                if (version != null && context is SettingsActivity) {
                    ARouter.getInstance().navigation(IUpgradeApkService::class.java)
                        .showUpgradeView(context as SettingsActivity)
                }
            } else if (view.id == R.id.callIncomingLayout) {
                if (context is SettingsActivity) {
                    IncomingCallActivity.start(incomingCallData.value?.mobile,
                        incomingCallData.value?.status,
                        context as SettingsActivity
                    ) { result: Boolean, it: Intent? ->
                        if (result) {
                            // getIntExtra falls back to 0 when the extra is absent, so
                            // actionResult is null only when the returned intent is null.
                            val actionResult = it?.getIntExtra("status", 0)
                            if (actionResult != null) {
                                // Edits the cached model in place, so the next tap passes the new
                                // status without another fetch; if no model was cached, only the
                                // row text changes.
                                incomingCallData.value?.status = actionResult
                                // Refreshes the incoming-call row from the returned status; 1
                                // shows it as opened.
                                setTeenagerStatus(actionResult)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 收费设置
     */
    fun onPriceSettingClick(view: View){
        Tracker.eventWithParams("oWCnO7q7Sqaj18cI", EventParams().put("Setcontent", "收费设置"))
        context.startActivity(Intent(context, ChatRoomPriceSettingActivity::class.java))
    }

    /**
     * 个性化推荐
     */
    fun onPersonalizeClick(view: View){
        Tracker.eventWithParams("oWCnO7q7Sqaj18cI", EventParams().put("Setcontent", "个性化推荐"))
        context.startActivity(Intent(context, PersonalRecommendActivity::class.java))
    }
    
    /**
     * 隐私设置
     */
    fun onPrivacyClick(view: View){
        PrivacySettingActivity.start(context)
    }
    
    /**
     * 账号与安全
     */
    fun onAccountClick(view: View){
        context.startActivity(Intent(context, AccountAndSecurityActivity::class.java))
    }

    /**
     * 欢迎语设置
     */
    fun onGreetClick(view: View){
        // The context is cast to Activity, so a non-Activity context throws here; 1 is passed as
        // the dialog's priority.
        NewGreetSettingDialog().showWithPriority(context as Activity, 1)
    }

    fun onAnswerClick(view: View){
        context.startActivity(Intent(context, AnswerSetActivity::class.java))
    }

    /**
     * 装饰商店
     */
    fun openDecorateShop() {
        Tracker.eventWithParams("aysBt5TOtIOO8gxQ", EventParams().put("transversetype", "个性装扮"))
        ARouter.getInstance().build("/module_decorate/decorateShopActivity").navigation()
    }

    /**
     * 打开我的房间
     */
    fun openMyRoom() {
        Tracker.eventWithParams("aysBt5TOtIOO8gxQ", EventParams().put("transversetype", "我的房间"))
        ARouter.getInstance().build("/mimemodule/view/MineRoomListActivity").navigation()
    }


    fun callReminder() {
        launch {
            // safeProtectedCall wraps the repository call and returns a response exposing
            // isSuccessful and body.
            val response = safeProtectedCall(ApiRepository::fetchIncomingCall)
            if (response.isSuccessful) {
                // A nullable type check also matches a null body, so a successful empty response
                // posts null and the row shows 未开启.
                if (response.body() is IncomingCallModel?) {
                    val data = response.body()
                    // postValue delivers the value later, so incomingCallData.value may still hold
                    // the old model for a moment.
                    incomingCallData.postValue(data)
                    setTeenagerStatus(data?.status)
                }
            }
            // Runs parseResponseError only when the call failed or the body is neither null nor an
            // IncomingCallModel. A successful null body is not treated as an error.
            if (!response.isSuccessful || !(response.body() == null || response.body() is IncomingCallModel)) {
                parseResponseError(response)?.let { (code, msg) -> }
            }
        }
    }

    fun fetchVisibleConfig() {
        launch {
            // Requests configs for ids 102 and 103; the loop below maps 102 to tvPersonalize and
            // 103 to layoutItem14.
            val bizIds = ArrayList<Int>().apply {
                add(102)
                add(103)
            }
            val response = safeProtectedCall {
                ApiRepository.fetchEntranceConfigs(bizIds)
            }
            // The body is cast to List<EntranceConfigModel> without checking element types.
            // Entries only reveal rows and never hide them, so a row whose entry has visible false
            // keeps its layout default.
            if (response.isSuccessful && response.body() is List<*>){
                (response.body() as List<EntranceConfigModel>).forEach {
                    if (it.bizId == 102){
                        if (it.visible){
                            viewBinding?.tvPersonalize?.apply {
                                visibility = View.VISIBLE
                            }
                        }
                    } else if (it.bizId == 103){
                        if (it.visible){
                            viewBinding?.layoutItem14?.apply {
                                visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }
        }
    }

    fun setTeenagerStatus(status: Int?) {
        val drawable: Drawable?
        if (status != null && status == 1) {
            drawable = context.getDrawable(R.mipmap.opened_icon)
            viewBinding?.tvIncomingCallStatus?.text = "已开启"
        } else {
            viewBinding?.tvIncomingCallStatus?.text  = "未开启"
            drawable = context.getDrawable(R.mipmap.unopened_icon)
        }
        // setCompoundDrawables draws using the drawable's existing bounds, so without setting them
        // here the icon would not be sized correctly.
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        viewBinding?.tvIncomingCallStatus?.setCompoundDrawables(drawable, null, null, null)
    }


    /**
     * Observer for the logout request; on success it clears the SourceAnalytics session.
     */
    class RequestSubscriber : BaseResponseObserver<EmptyModel>() {
        override fun onSuccess(emptyModel: EmptyModel?) {
            SourceAnalytics.getInstance().session.clear()
        }

        /**
         * Only delegates to the base observer's message handling.
         */
        override fun showMessage(code: Int, message: String) {
            super.showMessage(code, message)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the scope's job, stopping pending callReminder and fetchVisibleConfig requests
        // before they touch the destroyed views.
        cancel()
    }
}
