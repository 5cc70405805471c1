/*
 * Drives the one-key carrier login screen. It waits for the view model's pre-login result. On
 * success it installs the auth page listener, adds the other login buttons, registers
 * forever-observers and starts the account login. Otherwise it falls back to LoginActivity. The
 * account login token goes to loginWithToken, and its result is routed to gender registration, a
 * phone-bind check or the home screen. Observers added with observeForever in observeLoginResults
 * must be removed in onDestroy, which also clears the GYManager listener and closes the auth page.
 */
package cn.lansarex.login.activity.elogin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import cn.lansarex.commlib.manager.OpenInstallManager
import cn.lansarex.commlib.tracking.Tracker
import cn.lansarex.commlib.widgets.dialog.ConfirmDialog
import cn.lansarex.gates.LinkHelper
import cn.lansarex.login.activity.gender.RegisterGenderActivity
import cn.lansarex.login.activity.login.LoginActivity
import cn.lansarex.login.activity.phone.PhoneLoginActivity
import cn.lansarex.cheese.utils.LoginInfoUtils
import cn.lansarex.cheese.login.models.ELoginMsgModel
import cn.lansarex.login.data.bean.LoginRegisterBean
import cn.lansarex.login.databinding.LoginEloginActivityBinding
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.g.gysdk.GYManager
import com.g.gysdk.GYResponse
import com.g.gysdk.cta.AuthPageListener
import com.quavivex.base.data.GsonHolder as GsonProvider
import com.quavivex.base.data.LazyValue as MicStateStore
import com.quavivex.base.dialog.ResultFragment
import com.quavivex.base.ext.launchIntentForResult
import com.quavivex.base.ext.launchPostcardForResult
import com.quavivex.base.ext.showToast
import com.quavivex.base.log.AppLogger
import com.quavivex.base.mvvm.BaseMvvmActivity
import com.quavivex.base.net.ResponseResult
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 * Transparent host: the visible UI is the auth page opened through GYManager, and this class also
 * receives clicks from the buttons that ELoginViewFactory adds to that page.
 */
class ELoginActivity : BaseMvvmActivity<LoginEloginActivityBinding, ELoginViewModel>(),
    ELoginViewFactory.ViewClickCallback {

    /**
     * Created on first use, either when other login views are added in initView or when the error
     * dialog path asks it for an activity.
     */
    private val loginHelper by lazy { ELoginViewFactory() }

    //一键登录结果观察者
    private val accountLoginObserver = MicStateStore {
        // On success, msg is parsed as ELoginMsgModel JSON, and its data.token plus the response's
        // gyuid go to loginWithToken. On failure, msg is parsed as a JSON object, and only
        // errorCode "-20301" returns RESULT_OK and finishes. Any other code leaves the activity
        // open. A msg that is not valid JSON, or that lacks errorCode, only prints the stack
        // trace. A null response does nothing.
        Observer<GYResponse> {
            if (it != null && it.isSuccess) {
                val eLoginMsgModel = GsonProvider.gson.fromJson(it.msg, ELoginMsgModel::class.java)
                viewModel.loginWithToken(eLoginMsgModel.data.token, it.gyuid)
            } else if (it != null && !it.isSuccess) {
                val errStr = it.msg
                try {
                    val obj = JSONObject(errStr)
                    if (TextUtils.equals(obj.getString("errorCode"), "-20301")) {
                        ELoginActivity@ this.setResult(Activity.RESULT_OK)
                        ELoginActivity@ this.finish()
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
    }

    //登录注册结果观察者
    private val loginResultObserver = MicStateStore {
        // A non-null data with authType "AUTH_REG" opens RegisterGenderActivity, and this activity
        // finishes only if that screen reports success. Any other authType saves the login info
        // first. A null data is the error branch below.
        Observer<ResponseResult<LoginRegisterBean>> {
            // 登录注册返回结果
            val data = it.data
            if (data != null) {
                if (data.loginModel.authType == "AUTH_REG") {
                    launchIntentForResult(RegisterGenderActivity.createIntent(
                        ELoginActivity@ this, data
                    ), this) { result, _ ->
                        if (result) {
                            ELoginActivity@ this.finish()
                        }
                    }
                } else {
                    // 保存登录信息
                    LoginInfoUtils.saveLoginInfo(data.loginModel)
                    // Third-party logins go through checkPhoneBind instead of straight to home.
                    if (data.fromThird) {
                        checkPhoneBind()
                    } else {
                        // 进入首页
                        LinkHelper.onSettled()
                        // finish is deferred to onArrival, so the activity closes only once
                        // navigation to the home route has arrived.
                        ARouter
                            .getInstance()
                            .build("/module_main/home/HomeActivity")
                            .navigation(ELoginActivity@ this, object : NavCallback() {
                                override fun onArrival(postcard: Postcard?) {
                                    this@ELoginActivity.finish()
                                }
                            })
                    }
                }
            } else {
                // For codes 11611 or 11621 with a non-empty message, a confirm dialog is shown on
                // the activity from findActivity and the toast is skipped. The code returns even
                // when findActivity gives null. With an empty message, these codes fall through to
                // the toast.
                if (it.code == 11611 || it.code == 11621) {
                    var msg = it.msg
                    if (!msg.isNullOrEmpty()) {

                        loginHelper.findActivity()?.let { ActivityUI ->
                            ConfirmDialog(null, it.msg).confirmButton("我知道了").show(ActivityUI)
                        }
                        return@Observer
                    }
                }
                // Every other failure shows the server message, or the fixed fallback text when
                // msg is null or empty.
                if (!it.msg.isNullOrEmpty()) showToast(ELoginActivity@ this, it.msg) else showToast(
                    ELoginActivity@ this, "登录失败"
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Android 8.0 上不固定屏幕方向
        requestedOrientation = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)
    }

    override fun isTransparent() = true

    override fun initView() {
        super.initView()
        // preLoginLiveData is filled by the pre-login started in the view model's init, so this
        // observer picks the whole path. Only a successful response with a non-empty gyuid opens
        // one-key login. A null, failed or gyuid-less response sends the user to LoginActivity.
        viewModel.preLoginLiveData.observe(this, Observer {
            AppLogger.log2.log("observe success = ${it?.isSuccess}")

            if (it != null && it.isSuccess && !it.gyuid.isNullOrEmpty()) {
                //设置授权页监听回调
                setupAuthPageListener()
                //增加授权页其他登录方式
                loginHelper.addOtherLoginViews(ELoginActivity@ this, ELoginActivity@ this)
                //登录结果监听观察者
                observeLoginResults()
                //登录授权一键登录
                viewModel.oneKeyLogin(
                    loginHelper.buildThemeConfig(viewModel.agreementChecked.value ?: true), it.gyuid
                )
            } else {
                startActivity(Intent(ELoginActivity@ this, LoginActivity::class.java))
                // The fallback returns RESULT_OK right after starting LoginActivity.
                ELoginActivity@ this.setResult(Activity.RESULT_OK)
                ELoginActivity@ this.finish()
            }
        })
        // Runs on every launch, whatever the pre-login outcome.
        OpenInstallManager.getInstance().fetchInstall()
    }

    /**
     * Called only from the successful pre-login branch. Because observeForever ignores the
     * lifecycle, both observers stay registered until onDestroy removes them.
     */
    private fun observeLoginResults() {
        //监听observeForever在此处添加， onDestroy中remove
        viewModel.accountLoginLiveData.observeForever(accountLoginObserver.get())

        //监听observeForever在此处添加， onDestroy中remove
        viewModel.loginResult.observeForever(loginResultObserver.get())
    }

    /**
     * Observers are removed only when peek returns them, which covers the fallback path where
     * observeLoginResults never ran. Then the auth page listener is cleared and the auth page is
     * closed.
     */
    override fun onDestroy() {
        super.onDestroy()
        //解注册监听
        accountLoginObserver.peek()?.let { observer ->
            viewModel.accountLoginLiveData.removeObserver(observer)
        }
        loginResultObserver.peek()?.let { observer ->
            viewModel.loginResult.removeObserver(observer)
        }
        //去除授权页回调监听
        GYManager.getInstance().setAuthPageListener(null)
        //关闭授权页
        GYManager.getInstance().finishAuthActivity()
    }

    private fun setupAuthPageListener() {
        // The listener stays on the shared GYManager until onDestroy sets it to null.
        GYManager.getInstance().setAuthPageListener(object : AuthPageListener {
            //授权页协议点击回调
            override fun onPrivacyClick(privacyName: String, privacyUrl: String) {
                // Clicks on the two agreement links send separate tracking events; any other link
                // name is ignored.
                if (privacyName == "隐私协议") {
                    Tracker.event("NnBtmQNdaNpHmMtY")
                } else if (privacyName == "用户协议") {
                    Tracker.event("ehWIRg9iQGngm6MK")
                }
            }

            override fun onAuthActivityCreate(activity: Activity) {

            }

            override fun onLoginButtonClick() {
            }

            //授权页checkBox状态回调
            override fun onPrivacyCheckBoxClick(isChecked: Boolean) {
                // Copies the auth page checkbox state into the view model's agreementChecked.
                viewModel.agreementChecked.value =
                    isChecked
            }

            override fun onAuthWebActivityCreate(activity: Activity) {}
        })
    }

    override fun onWechatClick(context: Context) {
        viewModel.onClickWechatLogin()
    }

    override fun onQqClick(context: Context) {
        viewModel.onClickQQLogin()
    }

    override fun onFeedbackClick(context: Context) {
        viewModel.onClickConsult()
    }

    override fun onOtherLoginClick(context: Context) {
        // Phone login opens only when checkAgreementAndDevice passes. This activity finishes only
        // if PhoneLoginActivity reports success.
        if (!viewModel.checkAgreementAndDevice()) return
        ResultFragment().showForIntent(
            supportFragmentManager,
            Intent(ELoginActivity@ this, PhoneLoginActivity::class.java)) { result, _ ->
            if (result) {
                ELoginActivity@ this.finish()
            }
        }
    }

    private fun checkPhoneBind() {
        // Runs in viewModelScope. A null answer from checkIsNeedBindPhone does nothing. True opens
        // phone verification with bind_from set to "bind_from_login" and finishes on success.
        // False goes home and finishes on arrival.
        viewModel.viewModelScope.launch {
            viewModel.checkIsNeedBindPhone()?.let {
                if (it) {
                    launchPostcardForResult(
                        ARouter.getInstance().build("/mimemodule/phonebind/PhoneVerifyActivity")
                            .withString("bind_from", "bind_from_login"),
                        this@ELoginActivity
                    ) { result, _ ->
                        if (result) {
                            this@ELoginActivity.finish()
                        }
                    }
                } else {
                    LinkHelper.onSettled()
                    ARouter
                        .getInstance()
                        .build("/module_main/home/HomeActivity")
                        .navigation(this@ELoginActivity, object : NavCallback() {
                            override fun onArrival(postcard: Postcard?) {
                                this@ELoginActivity.finish()
                            }
                        })
                }
            }
        }
    }

}
