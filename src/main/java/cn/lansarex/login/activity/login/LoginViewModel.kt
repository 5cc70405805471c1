/*
 * Drives a login screen through WeChat and QQ third-party login, SMS code requests and a check
 * after login on whether a phone must be bound. Each click handler passes a 500 ms click throttle
 * and the agreement and emulator gate, then runs a coroutine in viewModelScope and posts its
 * outcome to LiveData for the screen to observe. AppMemory.phoneVerifyRecord is shared state that
 * lets a repeated code request for the same number skip the network. checkIsNeedBindPhone chains
 * two requests and makes the second only when the first returns 0.
 */
package cn.lansarex.login.activity.login

import android.os.SystemClock
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.lansarex.commlib.R
import cn.lansarex.commlib.manager.AppMemory
import cn.lansarex.commlib.model.PhoneVerifyRecordBean
import cn.lansarex.commlib.model.app.LoginModel
import cn.lansarex.commlib.retrofit.CheeseRepository
import cn.lansarex.commlib.user.WebUrls
import cn.lansarex.commlib.utils.AppInfoUtils
import cn.lansarex.commlib.utils.DevicesUtil
import cn.lansarex.commlib.utils.PhoneNumberUtils
import cn.lansarex.commlib.utils.PrefsUtil
import cn.lansarex.gates.share.IShareService
import cn.lansarex.cheese.utils.LoginInfoUtils
import cn.lansarex.login.data.bean.LoginRegisterBean
import cn.lansarex.cheese.login.models.LoginSuccessModel
import cn.lansarex.cheese.login.models.PodModel
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.util.ClickThrottle
import com.quavivex.base.ext.toast
import com.quavivex.base.mvvm.BaseViewModel
import com.quavivex.base.net.ResponseResult
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

open class LoginViewModel : BaseViewModel() {
    //隐私协议状态
    val agreementChecked = MutableLiveData(AppInfoUtils.isAgreementChecked(true))

    /**
     * Holds either a LoginRegisterBean or the error pair from formatMessage; both login handlers
     * write here.
     */
    val loginResult: MutableLiveData<ResponseResult<LoginRegisterBean>> = MutableLiveData()
    /**
     * Set to the number whenever a code was just sent for it or a send in the last 60 seconds is
     * reused.
     */
    val verifyPhone: MutableLiveData<String> = MutableLiveData()
    /**
     * Starts as an empty string, so an untouched field gets the enter-number toast, not the format
     * toast.
     */
    val phone: MutableLiveData<String?> = MutableLiveData("")

    /**
     * The agreement is tested before emulator detection, so an emulator with the agreement
     * unchecked sees only the agreement toast. A false result means a toast was already shown.
     */
    fun checkAgreementAndDevice(): Boolean {
        if (agreementChecked.value != true) {
            toast(AppContextHolder.context, AppContextHolder.getString(R.string.warn_agreement))
            return false
        }
        if (DevicesUtil.isEmulator()) {
            toast(AppContextHolder.context, "模拟器禁止注册")
            return false
        }
        return true
    }

    fun onClickWechatLogin() {
        // The throttle comes before the checks, so taps repeated within 500 ms show no toast at
        // all.
        if (!ClickThrottle.allow(500)) return
        if (!checkAgreementAndDevice()) return
        // The login source is stored before the token is fetched, so it stays saved even when no
        // token comes back.
        PrefsUtil.putValue(AppContextHolder.context, "login_From", "「微信登录」")
        viewModelScope.launch {
            val shareServer =
                ARouter.getInstance().navigation(IShareService::class.java)
            val token = shareServer?.fetchAccessToken()?.data
            // A missing or empty token ends the flow silently and leaves loginResult unchanged.
            if (token.isNullOrEmpty()) return@launch

            val response = safeBlock {
                CheeseRepository.instance.loginWithCode(token)
            }

            // Success needs both a successful response and a LoginModel body. Any other body type
            // goes to the error branch.
            if (response.isSuccessful && response.body() is LoginModel) {
                val loginModel = response.body() as LoginModel
                val loginToken: String = loginModel.token ?: ""
                val result = LoginRegisterBean(loginModel)
                // If decoding the token or parsing either JSON layer fails, the login still
                // succeeds. The result is posted without the third-party name and avatar, and
                // fromThird keeps its default.
                try {
                    val idArray = LoginInfoUtils.decoded(loginToken)
                    // Reads element 1 of the decoded array. An array with fewer than two elements
                    // throws, and the catch below absorbs it.
                    val thirdJson = LoginInfoUtils.getJson(idArray[1])
                    val gson = Gson()
                    val loginSuccess =
                        gson.fromJson(thirdJson, LoginSuccessModel::class.java)
                    val thirdPodModel =
                        gson.fromJson(loginSuccess.pod, PodModel::class.java)
                    result.fromThird = true
                    result.thirdName = thirdPodModel.nickName
                    result.thirdAvatar = thirdPodModel.avatar
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Runs whether or not the try block succeeded, so the login result is always
                // posted on this branch.
                loginResult.value = ResponseResult(result)
            } else {
                val errorMessage = response.formatMessage()
                loginResult.value = ResponseResult(errorMessage.first, errorMessage.second)
            }
        }

    }

    fun onClickConsult() {
        ARouter.getInstance().build("/module_web/cheesewebview/CheeseWebViewActivity")
            .withString("url", WebUrls.contactUrl("登陆咨询"))
            .navigation()
    }

    fun onClickQQLogin() {
        if (!ClickThrottle.allow(500)) return
        if (!checkAgreementAndDevice()) return
        PrefsUtil.putValue(AppContextHolder.context, "login_From", "「QQ登录」")
        viewModelScope.launch {
            val shareServer =
                ARouter.getInstance().navigation(IShareService::class.java)
            val qqLoginBean = shareServer?.fetchQqUserInfo()?.data
            // The null check on the next line smart-casts qqLoginBean. Together these checks
            // guarantee non-empty unionId and openId for the !! below.
            if (qqLoginBean?.openId.isNullOrEmpty()) return@launch
            if (qqLoginBean == null) return@launch
            if (qqLoginBean.unionId.isNullOrEmpty()) return@launch

            val response = safeBlock {
                CheeseRepository.instance.loginWithUnionId(
                    qqLoginBean.unionId!!,
                    qqLoginBean.openId!!
                )
            }
            if (response.isSuccessful && response.body() is LoginModel) {
                val loginModel = response.body() as LoginModel
                val result = LoginRegisterBean(loginModel)
                // Unlike WeChat login, the name and avatar come straight from the QQ user info
                // with no token decoding.
                result.fromThird = true
                result.thirdName = qqLoginBean.qqName
                result.thirdAvatar = qqLoginBean.qqAvatar
                loginResult.value = ResponseResult(result)
            } else {
                val errorMessage = response.formatMessage()
                loginResult.value = ResponseResult(errorMessage.first, errorMessage.second)
            }
        }
    }

    fun onClickGetVerifyCode() {
        if (!ClickThrottle.allow(500)) return
        if (!checkAgreementAndDevice()) return
        val phoneNum = phone.value
        if (TextUtils.isEmpty(phoneNum)) {
            toast(AppContextHolder.context, AppContextHolder.getString(R.string.warn_pl_enter_phone_num))
            return
        }
        // The null test smart-casts phoneNum. For example, a 10-digit "1380013800" fails the
        // length test and gets the limit toast without the pattern check.
        if (phoneNum == null || phoneNum.length < 11 || !PhoneNumberUtils.isMobileNumber(phoneNum)) {
            toast(AppContextHolder.context, AppContextHolder.getString(R.string.warn_pl_enter_phone_num_limit))
            return
        }
        val verifyRecord = AppMemory.phoneVerifyRecord
        if (null != verifyRecord) {
            if (verifyRecord.phone == phoneNum) {
                val timeNow = SystemClock.elapsedRealtime()
                // For example, a record 30000 ms old for the same number gives 30000 < 60000, so
                // verifyPhone is posted without a request. A different number, or an age of 60000
                // ms or more, sends a new code. elapsedRealtime is unaffected by wall-clock
                // changes.
                if (timeNow - verifyRecord.elapsedRealtime < 60 * 1000) {
                    verifyPhone.value = phoneNum
                    return
                }
            }
        }
        viewModelScope.launch {
            val response = safeBlock {
                CheeseRepository.instance.sendAuthCode(phoneNum)
            }
            if (response.isSuccessful) {
                val timeNow = SystemClock.elapsedRealtime()
                // The timestamp is taken once the response arrives, so the 60-second window starts
                // at the successful send.
                AppMemory.phoneVerifyRecord = PhoneVerifyRecordBean(phoneNum, timeNow)
                verifyPhone.value = phoneNum
            } else {
                val errorMessage = response.formatMessage()
                // Clearing the record on failure makes the next tap send again for any number.
                AppMemory.phoneVerifyRecord = null
                toast(AppContextHolder.context, errorMessage.second)
            }
        }
    }

    /**
     * 仅在注册且未绑定手机号时返回 true，请求失败时返回 null
     */
    suspend fun checkIsNeedBindPhone(): Boolean? = suspendCancellableCoroutine {
        // The request runs in viewModelScope, not in the caller's coroutine. The caller stays
        // suspended until one of the three resume calls below.
        viewModelScope.launch {
            val resp = safeBlock {
                CheeseRepository.instance.fetchUnreadCount()
            }
            if (resp.isSuccessful && resp.body() is Int) {
                val res = resp.body() as Int
                // 非 0 时无需绑定手机号
                if (res != 0) {
                    it.resume(false)
                    return@launch
                }

                val hadBind = hasBindPhone()
                // Inverts the flag: bound (true) resumes false, unbound (false) resumes true, and
                // a failed check (null) resumes null.
                it.resume(hadBind?.not())
            } else {
                val msg = resp.formatMessage()
                toast(AppContextHolder.context, msg.second)
                it.resume(null)
            }
        }
    }

    /**
     * Resolves to the server's Boolean flag. It resolves to null, after a toast, when the request
     * fails or the body is not a Boolean.
     */
    private suspend fun hasBindPhone(): Boolean? = suspendCancellableCoroutine {
        viewModelScope.launch {
            val resp = safeBlock {
                CheeseRepository.instance.fetchFlagStatus()
            }
            if (resp.isSuccessful && resp.body() is Boolean) {
                val res = resp.body() as Boolean
                it.resume(res)
            } else {
                val msg = resp.formatMessage()
                toast(AppContextHolder.context, msg.second)
                it.resume(null)
            }
        }
    }
}
