/*
 * Holds the state of the sign-up profile screen and sends the final registration request. onCreate
 * reads the third-party login bundle, fills in the nickname and picks a recommended avatar URL by
 * gender; for gender 1 it also fetches a random name. onClickComplete checks the nickname and
 * fires tracking events. It then runs one coroutine that resolves an avatar URL through
 * uploadAvatar and posts the registration parameters, publishing the returned LoginModel to
 * loginResult. Each network call turns thrown exceptions into a synthetic 400 response, so success
 * and error are handled in one branch, and the registering flag blocks overlapping submissions.
 */
package cn.lansarex.login.activity.info

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.autoExtra
import androidx.lifecycle.viewModelScope
import cn.lansarex.commlib.R
import cn.lansarex.commlib.model.LoginAfterConfigModel
import cn.lansarex.commlib.model.app.LoginModel
import cn.lansarex.commlib.model.app.RandomNameModel
import cn.lansarex.commlib.manager.OpenInstallManager
import cn.lansarex.commlib.retrofit.CheeseRepository
import cn.lansarex.commlib.tracking.EventParams
import cn.lansarex.commlib.tracking.Tracker
import cn.lansarex.commlib.user.WebUrls
import cn.lansarex.commlib.utils.AppInfoUtils
import cn.lansarex.commlib.utils.PrefsUtil
import cn.lansarex.commlib.utils.ShortStringFetcher
import cn.lansarex.login.data.bean.LoginRegisterBean
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.quavivex.base.activity.AppContextHolder as AppContext
import com.quavivex.base.ext.showToast
import com.quavivex.base.mvvm.BaseViewModel
import com.quavivex.base.net.AuthManager
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.resume

class RegisterInfoViewModel : BaseViewModel() {

    /**
     * Read from the screen's extras under "extra_login_info". When it is null, onCreate fills in
     * nothing, and onClickComplete returns after the tracking events without registering.
     */
    val loginRegisterBean: LoginRegisterBean? by autoExtra("extra_login_info")
    /**
     * Set only in onCreate. uploadAvatar falls back to it when there is neither a picked local
     * file nor a third-party avatar.
     */
    var avatarUrl: String? = null //推荐头像url
        private set
    /**
     * Posted only when fetchRandomName gets a non-null name; this class never copies it into
     * nickName.
     */
    val randomName = MutableLiveData<String>() //随机名字
    val nickName = MutableLiveData<String>() //昵称
    /**
     * These are the default birthday parts, which onClickComplete joins as "year-month-day", for
     * example "1992-08-14".
     */
    val year = MutableLiveData("1992")
    val month = MutableLiveData("08")
    val day = MutableLiveData("14")
    /*生日*/

    val loginResult = MutableLiveData<LoginModel>() //登录结果
    /**
     * The path of a local image the user picked. When it is non-empty, uploadAvatar uses it before
     * the third-party or recommended avatar.
     */
    var avatarPath: String? = null //当前头像地址
    /**
     * Set just before the registration coroutine starts. It is cleared on upload failure, on
     * success and on a server error, so a second tap while a request is in flight only shows a
     * message.
     */
    private var registering: Boolean = false //判断是否正在注册中

    override fun onCreate(args: Bundle?) {
        super.onCreate(args)

        loginRegisterBean?.let {
            nickName.value = it.thirdName ?: ""
            // 如果没有头像的话，就使用推荐的头像url，给一个随机数
            val random = (Math.random() * 30 + 1).toInt()
            if (it.gender == 1) {
                // 男生头像
                avatarUrl = "https://static.avatars.example/image/avatar/reg/m/" + random + ".jpg"
                // A random name is requested only in the gender 1 branch.
                fetchRandomName()
            } else {
                // 女生头像
                avatarUrl = "https://static.avatars.example/image/avatar/reg/f/" + random + ".jpg"
            }
        }
    }

    /**
     * 获取随机名字
     */
    private fun fetchRandomName() {
        viewModelScope.launch {
            // Exceptions become a 400 error response with a readable message in its error body, so
            // the code below only has to check isSuccessful and the body type.
            val response: Response<*> = try {
                val response = CheeseRepository.fetchRandomName(1)
                // A 401 is reported to AuthManager, but the response still flows on and fails the
                // success check below.
                if (response.code() == 401) {
                    AuthManager.onUnauthorized()
                }
                response
            } catch (e: Exception) {
                e.printStackTrace()
                val errorMsg = when (e) {
                    is HttpException -> if (e.code() == 401) "登录超时，请重新授权登录" else "${e.code()} ${e.message()}"
                    is SocketTimeoutException -> "请求超时，请检查网络连接"
                    is IOException -> "请求失败，请检查网络连接"
                    is JsonIOException, is JsonParseException, is JsonSyntaxException -> "请求数据异常，请稍后再试"
                    else -> "网络异常"
                }
                Response.error<Any>(
                    400,
                    ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), errorMsg)
                )
            }
            // The body type is checked as well, because the synthetic error response carries no
            // typed body.
            if (response.isSuccessful && response.body() is RandomNameModel) {
                val data = response.body() as RandomNameModel
                data.name?.let { name ->
                    randomName.value = name
                }
            }
        }
    }

    /**
     * 上传头像
     */
    private suspend fun uploadAvatar(): String? = suspendCancellableCoroutine { continuation ->
        // 判断是否有选择头像
        if (!avatarPath.isNullOrEmpty()) {
            // 有选择头像，先上传，再请求注册接口
            viewModelScope.launch {
                // The picked file is uploaded first. A null or empty URL shows a retry toast and
                // resumes with null, which makes onClickComplete stop before registering.
                val avatarUrl = ShortStringFetcher.fetchStringOfType(avatarPath!!, 1)
                if (!avatarUrl.isNullOrEmpty()) {
                    continuation.resume(avatarUrl)
                } else {
                    AppContext.context.showToast("头像上传失败，请重试")
                    continuation.resume(null)
                }
            }
        } else {
            // 没有选择头像，判断是否有第三方头像
            val loginRegister = loginRegisterBean!!
            // The third-party avatar is downloaded to a file by Glide, and AvatarUploadListener
            // uploads it and resumes this continuation. If there is none, the recommended
            // avatarUrl is returned as is. The non-null assertion above relies on onClickComplete
            // having returned early when loginRegisterBean is null.
            if (!loginRegister.thirdAvatar.isNullOrEmpty()) {
                // 有第三方头像，需要先将第三方头像下载下来，再上传，再请求注册接口
                Glide.with(AppContext.context)
                    .asFile()
                    .load(loginRegister.thirdAvatar)
                    .listener(AvatarUploadListener(continuation, this))
                    .submit()
            } else {
                // 没有第三方头像，则使用推荐头像
                continuation.resume(avatarUrl)
            }
        }
    }

    /**
     * 查询是否需要绑定手机号、设置标签
     */
    suspend fun checkNeedPhoneAndTag(): Pair<Boolean, Boolean>? =
        suspendCancellableCoroutine { continuation ->
            viewModelScope.launch {
                val response: Response<*> = try {
                    val response = CheeseRepository.fetchLoginAfterConfig()
                    if (response.code() == 401) {
                        AuthManager.onUnauthorized()
                    }
                    response
                } catch (e: Exception) {
                    e.printStackTrace()
                    val errorMsg = when (e) {
                        is HttpException -> if (e.code() == 401) "登录超时，请重新授权登录" else "${e.code()} ${e.message()}"
                        is SocketTimeoutException -> "请求超时，请检查网络连接"
                        is IOException -> "请求失败，请检查网络连接"
                        is JsonIOException, is JsonParseException, is JsonSyntaxException -> "请求数据异常，请稍后再试"
                        else -> "网络异常"
                    }
                    Response.error<Any>(
                        400,
                        ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), errorMsg)
                    )
                }
                // Each flag is true only when the server value equals 1; for example, mobileBind 1
                // and tag 0 give (true, false).
                if (response.isSuccessful && response.body() is LoginAfterConfigModel) {
                    val data = response.body() as LoginAfterConfigModel
                    // 1=需要
                    continuation.resume(Pair(data.mobileBind == 1, data.tag == 1))
                }
                // This uses the same condition as the success branch, so a response leads either
                // to the success resume above or to the null resume below.
                val error: Pair<Int, String>? =
                    if (response.isSuccessful && response.body() is LoginAfterConfigModel) {
                        null
                    } else {
                        // A JSON error body supplies code and msg, for example
                        // {"code":1001,"msg":"x"} gives (1001, "x"). A non-JSON body is paired
                        // with the HTTP status, and an empty body becomes the status plus a
                        // generic message.
                        val errorBody = response.errorBody()?.string()
                        if (errorBody.isNullOrEmpty()) {
                            Pair(response.code(), "网络错误")
                        } else if (errorBody.startsWith("{")) {
                            try {
                                val json = JSONObject(errorBody)
                                Pair(json.optInt("code"), json.optString("msg"))
                            } catch (e: Exception) {
                                e.printStackTrace()
                                Pair(response.code(), errorBody)
                            }
                        } else {
                            Pair(response.code(), errorBody)
                        }
                    }
                // The parsed code and message are not shown; a fixed toast is used, and the caller
                // gets null.
                error?.let { (code, msg) ->
                    AppContext.context.showToast("用户信息查询失败")
                    continuation.resume(null)
                }
            }
        }

    /**
     * 查询是否绑定手机号
     */
    suspend fun hasBindPhone(): Boolean? = suspendCancellableCoroutine { continuation ->
        viewModelScope.launch {
            val response: Response<*> = try {
                val response = CheeseRepository.fetchFlagStatus()
                if (response.code() == 401) {
                    AuthManager.onUnauthorized()
                }
                response
            } catch (e: Exception) {
                e.printStackTrace()
                val errorMsg = when (e) {
                    is HttpException -> if (e.code() == 401) "登录超时，请重新授权登录" else "${e.code()} ${e.message()}"
                    is SocketTimeoutException -> "请求超时，请检查网络连接"
                    is IOException -> "请求失败，请检查网络连接"
                    is JsonIOException, is JsonParseException, is JsonSyntaxException -> "请求数据异常，请稍后再试"
                    else -> "网络异常"
                }
                Response.error<Any>(
                    400,
                    ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), errorMsg)
                )
            }
            // This resumes with the boolean body. Any other body, or a failed response, goes to
            // the error branch below and resumes with null.
            if (response.isSuccessful && response.body() is Boolean) {
                val data = response.body() as Boolean
                continuation.resume(data)
            }
            val error: Pair<Int, String>? =
                if (response.isSuccessful && response.body() is Boolean) {
                    null
                } else {
                    val errorBody = response.errorBody()?.string()
                    if (errorBody.isNullOrEmpty()) {
                        Pair(response.code(), "网络错误")
                    } else if (errorBody.startsWith("{")) {
                        try {
                            val json = JSONObject(errorBody)
                            Pair(json.optInt("code"), json.optString("msg"))
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Pair(response.code(), errorBody)
                        }
                    } else {
                        Pair(response.code(), errorBody)
                    }
                }
            error?.let { (code, msg) ->
                AppContext.context.showToast("用户信息查询失败")
                continuation.resume(null)
            }
        }
    }

    /**
     * 注册
     */
    fun onClickComplete() {
        // An empty nickname returns before any tracking event and before the login-info check.
        if (nickName.value.isNullOrEmpty()) {
            AppContext.context.showToast(R.string.warn_pl_enter_username)
            return
        }

        // 埋点
        Tracker.eventWithParams(
            "Fq6IHxDyjDyB53TT",
            EventParams().put(
                "logintype",
                PrefsUtil.get(AppContext.context, "login_From", "")
            )
        )
        // All four events carry the same logintype read from preferences. They fire on every tap
        // that passes the nickname check, even when registration is then skipped.
        Tracker.eventWithParams(
            "RnO47Dq1Ltr1CTDe",
            EventParams().put(
                "logintype",
                PrefsUtil.get(AppContext.context, "login_From", "")
            )
        )
        Tracker.eventWithParams(
            "MwCNa2j8yCLVk5dU",
            EventParams().put(
                "logintype",
                PrefsUtil.get(AppContext.context, "login_From", "")
            )
        )
        Tracker.eventWithParams(
            "qHFgtMPLe1RhdSMd",
            EventParams().put(
                "logintype",
                PrefsUtil.get(AppContext.context, "login_From", "")
            )
        )

        // With no third-party login info there is no token to register with, so the tap ends here.
        if (loginRegisterBean == null) return //未获取到第三方登录信息，注册失败

        if (registering) {
            showErrorMessage("正在注册中")
            return
        }

        // An earlier successful result is published again instead of sending a new request, so
        // observers receive the same LoginModel once more.
        if (loginResult.value != null) {
            loginResult.value = loginResult.value
            return
        }

        registering = true

        viewModelScope.launch {
            // 查看是否需要上传头像
            val avatarUrl = uploadAvatar()
            // A null or empty URL ends the attempt and releases the flag so the user can tap
            // again.
            if (avatarUrl.isNullOrEmpty()) {
                // 上传失败
                registering = false
                return@launch
            }

            // Non-null is ensured by the early return above.
            val loginRegisterBean = loginRegisterBean!!
            val param = HashMap<String, String>()
            // The third-party login token is sent under both accessToken and token.
            param["accessToken"] = loginRegisterBean.loginModel.token ?: ""
            param["nickName"] = nickName.value ?: ""
            param["gender"] = loginRegisterBean.gender.toString()
            param["avatar"] = avatarUrl
            param["birthday"] = "${year.value}-${month.value}-${day.value}"
            param["token"] = loginRegisterBean.loginModel.token ?: ""
            // attachInfo is added only when the second install-data entry is non-empty.
            if (!OpenInstallManager.getInstance().installData[1].isNullOrEmpty()) {
                val attachInfo = OpenInstallManager.getInstance().installData[1]
                param["attachInfo"] = attachInfo
            }

            val response: Response<*> = try {
                val response = CheeseRepository.loginWithParams(param)
                if (response.code() == 401) {
                    AuthManager.onUnauthorized()
                }
                response
            } catch (e: Exception) {
                e.printStackTrace()
                val errorMsg = when (e) {
                    is HttpException -> if (e.code() == 401) "登录超时，请重新授权登录" else "${e.code()} ${e.message()}"
                    is SocketTimeoutException -> "请求超时，请检查网络连接"
                    is IOException -> "请求失败，请检查网络连接"
                    is JsonIOException, is JsonParseException, is JsonSyntaxException -> "请求数据异常，请稍后再试"
                    else -> "网络异常"
                }
                Response.error<Any>(
                    400,
                    ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), errorMsg)
                )
            }
            // On success the result is published, and registertype and loginchannel are set as
            // global tracking parameters for later events.
            if (response.isSuccessful && response.body() is LoginModel) {
                val data = response.body() as LoginModel
                loginResult.value = data
                val from = PrefsUtil.get(AppContext.context, "login_From", "")
                Tracker.setGlobalParam("registertype", from)
                val channel = AppInfoUtils.getChannel(AppContext.context)
                Tracker.setGlobalParam("loginchannel", channel)
                registering = false
            }
            val error: Pair<Int, String>? =
                if (response.isSuccessful && response.body() is LoginModel) {
                    null
                } else {
                    val errorBody = response.errorBody()?.string()
                    if (errorBody.isNullOrEmpty()) {
                        Pair(response.code(), "网络错误")
                    } else if (errorBody.startsWith("{")) {
                        try {
                            val json = JSONObject(errorBody)
                            Pair(json.optInt("code"), json.optString("msg"))
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Pair(response.code(), errorBody)
                        }
                    } else {
                        Pair(response.code(), errorBody)
                    }
                }
            // On failure the server message, or the fallback message, is shown, and loginResult is
            // reset to null so the next tap sends a new request.
            error?.let { (code, msg) ->
                registering = false
                AppContext.context.showToast(msg)
                loginResult.value = null
            }
        }
    }

    //打开登录咨询H5
    fun openLoginConsult(){
      // The consult page URL is built by WebUrls and opened in the web view screen through an
      // ARouter route, with the URL passed as the "url" extra.
      var  url=WebUrls.contactUrl("登陆咨询")
        ARouter.getInstance().build("/module_web/cheesewebview/CheeseWebViewActivity")
            .withString("url", url)
            .navigation()
    }

    companion object

}
