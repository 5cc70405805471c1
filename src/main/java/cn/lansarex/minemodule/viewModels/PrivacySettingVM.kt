/*
 * Loads and updates the user's privacy switches and hide-location setting through the repository
 * and publishes the results through LiveData. Creating the ViewModel starts both loads, and
 * checkTipsState starts them again. Every request goes through safeApiCall, which turns thrown
 * exceptions into 400 responses, so callers only need to inspect a Response. Error bodies are read
 * either as JSON with code and msg or as plain text, and are shown to the user.
 */
package cn.lansarex.minemodule.viewModels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.lansarex.commlib.display.Gender
import cn.lansarex.commlib.manager.AppMemory
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.model.ApolloBasicConfigModel
import cn.lansarex.commlib.model.PrivacySettingModel
import cn.lansarex.commlib.model.chatRoom.UserSettingModel
import cn.lansarex.commlib.retrofit.CheeseRepository
import cn.lansarex.commlib.utils.ToastUtils
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.quavivex.base.mvvm.BaseViewModel
import com.quavivex.base.net.AuthManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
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

class PrivacySettingVM : BaseViewModel() {

    /**
     * Posted only when the response succeeds and its body is a PrivacySettingModel; a failed load
     * leaves the previous value in place.
     */
    val privacySettingLiveData: MutableLiveData<PrivacySettingModel> = MutableLiveData<PrivacySettingModel>()
    /**
     * Receives the server's locationStatus, and only when the config entry for the user's gender
     * has type 1.
     */
    val hideLocationLiveData: MutableLiveData<Int> = MutableLiveData<Int>()
    /**
     * Together with the rightId field, this is what the load sends to fetchRightEnable;
     * setPrivacySetting uses its own rightId parameter, which shadows the field.
     */
    val typeId: Int = 6
    val rightId: Int = 7
    val enableFlag: Int = 1
    var state = 0
        private set

    /**
     * Observers can get values without calling anything, because both loads start as soon as the
     * ViewModel is constructed.
     */
    init {
        refreshPrivacySettingList()
        fetchHideLocationData()
    }

    /**
     * Loads the privacy switches and the hide-location state again.
     */
    fun checkTipsState() {
        refreshPrivacySettingList()
        fetchHideLocationData()
    }

    private fun refreshPrivacySettingList() {
        // The coroutine runs on IO, so results are delivered with postValue rather than setValue.
        viewModelScope.launch(Dispatchers.IO) {
            val result = safeApiCall { CheeseRepository.instance.fetchRightEnable(typeId, rightId) }
            if (result.isSuccessful && result.body() is PrivacySettingModel) {
                privacySettingLiveData.postValue(result.body() as PrivacySettingModel)
            }
            // This is the exact complement of the check above, so only one branch runs. A
            // successful response with a missing body also lands here, and its null errorBody
            // yields the fixed network-error text.
            if (!result.isSuccessful || result.body() !is PrivacySettingModel) {
                // string() consumes the error body, so it is read once and reused below.
                val errorBody = result.errorBody()?.string()

                // Only the message is used. A body of {"code":1001,"msg":"x"} shows "x", while the
                // plain body "oops" is shown as-is. Text that starts with "{" but fails to parse
                // falls back to the raw body, and JSON without msg gives an empty string.
                val errorData: Pair<Int,String> = when{
                      errorBody.isNullOrEmpty()-> Pair(result.code(),"网络错误")
                      errorBody.startsWith("{") -> {
                            try{
                                val json = JSONObject(errorBody)
                                Pair(json.optInt("code"), json.optString("msg"))
                            }catch (e: Exception){
                                e.printStackTrace()
                                Pair(result.code(),errorBody)
                            }
                    }
                    else -> {
                        Pair(result.code(),errorBody)
                    }
                }
                showErrorMessage(errorData.second)
            }
        }
    }

    private fun fetchHideLocationData(){
        viewModelScope.launch(Dispatchers.IO){
            // Returns silently, without an error message, if the config or the entry for the
            // user's gender is missing.
            val apolloBasicConfig: ApolloBasicConfigModel = AppMemory.getApolloBasicConfig() ?: return@launch
            val userGender: Int = UserManager.getInstance().getGender()
            // Any gender value other than Man uses the girl entry.
            val userHideLocationControlLimit: ApolloBasicConfigModel.ConfigModel.TypeModel = if (userGender == Gender.Man.gender){
                apolloBasicConfig.hideLocation?.boy ?: return@launch
            }else{
                apolloBasicConfig.hideLocation?.girl ?: return@launch
            }
            if (userHideLocationControlLimit.type == 1){
                // A failed request or an unexpected body is ignored here, and hideLocationLiveData
                // keeps its previous value.
                val result = safeApiCall { CheeseRepository.instance.fetchUserSetting("location") }
                if (result.isSuccessful){
                    if (result.body() is UserSettingModel){
                        val data: UserSettingModel = result.body() as UserSettingModel
                        hideLocationLiveData.postValue(data.locationStatus)
                    }
                }
            }
        }
    }


    /**
     * Suspends until the launched coroutine resumes it. It returns true on success, and false only
     * after the error message has been shown.
     */
    suspend fun changeHideLocationIsSuccess(newState:Int):Boolean = suspendCancellableCoroutine { continuation ->
        viewModelScope.launch {
            val result = safeApiCall { CheeseRepository.instance.submitStringInt("location", newState) }
            if (result.isSuccessful) {
                continuation.resume(true)
            } else {
                val errorBody = result.errorBody()?.string()
                val errorData: Pair<Int, String> = when {
                    errorBody.isNullOrEmpty() -> Pair(result.code(), "网络错误")
                    errorBody.startsWith("{") -> {
                        try {
                            val json = JSONObject(errorBody)
                            Pair(json.optInt("code"), json.optString("msg"))
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Pair(result.code(), errorBody)
                        }
                    }
                    else -> {
                        Pair(result.code(), errorBody)
                    }
                }
                showErrorMessage(errorData.second)
                continuation.resume(false)
            }
        }
    }


    /**
     * Returns as soon as the coroutine is launched, without waiting for the result. Success gives
     * no feedback, and a failure is shown as a toast.
     */
    suspend fun setPrivacySetting(enable: Int, rightId: Int) {
        viewModelScope.launch {
            val result = safeApiCall { CheeseRepository.instance.updateRightEnable(enable, rightId) }
            if (!result.isSuccessful) {
                val errorBody = result.errorBody()?.string()
                val errorData: Pair<Int, String> = when {
                    errorBody.isNullOrEmpty() -> Pair(result.code(), "网络错误")
                    errorBody.startsWith("{") -> {
                        try {
                            val json = JSONObject(errorBody)
                            Pair(json.optInt("code"), json.optString("msg"))
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Pair(result.code(), errorBody)
                        }
                    }
                    else -> {
                        Pair(result.code(), errorBody)
                    }
                }
                ToastUtils.showToast(errorData.second)
            }
        }
    }

    // Runs the request; a 401 is passed to the auth handler and any failure other than cancellation becomes a 400 response carrying a readable message
    private inline fun <T> safeApiCall(call: () -> Response<T>): Response<T> {
        return try {
            val response = call()
            // The 401 response is still returned after the handler runs, so callers treat it as an
            // ordinary failure.
            if (response.code() == 401) {
                AuthManager.handleUnauthorized()
            }
            response
        } catch (e: Exception) {
            // Rethrown so that coroutine cancellation keeps propagating instead of turning into an
            // error response.
            if (e is CancellationException) throw e
            e.printStackTrace()
            val errorMsg = when (e) {
                is HttpException -> if (e.code() == 401) "登录超时，请重新授权登录" else "${e.code()} ${e.message()}"
                is SocketTimeoutException -> "请求超时，请检查网络连接"
                is IOException -> "请求失败，请检查网络连接"
                is JsonIOException, is JsonParseException, is JsonSyntaxException -> "请求数据异常，请稍后再试"
                else -> "网络异常"
            }
            // The message is plain text, so it does not start with "{" and callers show it as-is,
            // paired with code 400.
            Response.error(400, ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), errorMsg))
        }
    }
}
