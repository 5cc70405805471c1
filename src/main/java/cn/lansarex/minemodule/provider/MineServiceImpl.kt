/*
 * Implements the mine-module service: it supplies this module's navigator and profile fragments,
 * opens the profile screen by route path, and after login may show an answer-settings dialog once
 * per user. awaitLogin checks gender, the realChecked flag, a remote config flag and a per-user
 * preference in that order before fetching the answer config. Any failure in that fetch becomes an
 * error response, so the method ends quietly without showing anything. init does nothing.
 */
package cn.lansarex.minemodule.provider

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import cn.lansarex.commlib.display.Gender
import cn.lansarex.commlib.manager.AppMemory
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.model.AnswerConfig
import cn.lansarex.commlib.retrofit.CheeseRepository
import cn.lansarex.commlib.utils.PrefsUtil
import cn.lansarex.gates.main.IMainService
import cn.lansarex.gates.mine.IMineService
import cn.lansarex.minemodule.dialog.AnswerSetDialog
import cn.lansarex.minemodule.views.MineModuleFragment
import cn.lansarex.minemodule.views.PersonalFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.quavivex.base.net.AuthManager
import java.io.IOException
import java.net.SocketTimeoutException
import okhttp3.MediaType
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response

class MineServiceImpl : IMineService {

    override fun getNavigator(): IMainService.MainNavigator {
        return MineModuleFragment()
    }


    /**
     * The dialog is shown only when every gate passes: gender equals Gender.Woman's value,
     * realChecked is true, isShowGirlAnswerDialog is exactly true (a null config counts as false),
     * and the stored per-user flag is still true; each failed gate returns before any request.
     */
    override suspend fun awaitLogin(activity: Activity) {
        if (UserManager.getInstance().gender == Gender.Woman.gender) {
            if (UserManager.getInstance().realChecked == true) {
                val key = "SP_SHOW_GIRL_ANSWER_SET_DIALOG"
                if (AppMemory.getApolloBasicConfig()?.isShowGirlAnswerDialog != true){
                    return
                }
                // Defaults to true, so a user with no stored value is offered the dialog the first
                // time.
                val canShow = PrefsUtil.getUserValue(
                    activity,
                    key,
                    true
                )

                if (canShow.not()) return

                // A 401 response triggers AuthManager.handleUnauthorized() but is still returned;
                // an error response has no body, so no dialog follows.
                val rsp = try {
                    CheeseRepository.fetchAnswerConfig()
                        .also {
                            if (it.code() == 401) {
                                AuthManager.handleUnauthorized()
                            }
                        }
                } catch (e: Exception) {

                    e.printStackTrace()
                    // Exceptions are mapped to a message and wrapped as a 400 error response whose
                    // body() is null, so the let below is skipped.
                    val errorMessage = when (e) {
                        is HttpException -> {
                            if (e.code() == 401) {
                                "登录超时，请重新授权登录"
                            } else {
                                "${e.code()} ${e.message()}"
                            }
                        }
                        is SocketTimeoutException -> {
                            "请求超时，请检查网络连接"
                        }
                        is IOException -> {
                            "请求失败，请检查网络连接"
                        }
                        is JsonIOException, is JsonParseException, is JsonSyntaxException -> {
                            "请求数据异常，请稍后再试"
                        }
                        else -> {
                            "网络异常"
                        }
                    }

                    Response.error<AnswerConfig>(
                        400,
                        ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), errorMessage))

                }

                // The flag is set to false only after the dialog is shown, so a failed fetch or an
                // empty body leaves it true and the dialog is tried again on a later login.
                rsp.body()?.let {
                    AnswerSetDialog(it).showWithPriority(activity, 2)
                    PrefsUtil.putUserValue(activity, key, false)
                }


            }

        }

    }

    override fun openProfile(id: String) {
        // The id travels as the currentPersonId extra to the routed profile activity.
        ARouter.getInstance().build("/minemodule/personal/PersonalActivity")
            .withString("currentPersonId", id)
            .navigation()
    }

    override fun init(context: Context?) {

    }

    override fun createFragment(
        id: String,
        enabled: Boolean?,
        callback: ((Boolean) -> Unit)?
    ): Fragment {
        // A null enabled is treated as true; the callback, which may be null, is handed straight
        // to the fragment.
        return PersonalFragment.newInstance(id, enabled ?: true).apply { setCallback(callback) }
    }


}
