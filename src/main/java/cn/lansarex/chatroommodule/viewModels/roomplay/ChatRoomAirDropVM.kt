/*
 * Loads the air drop configurations for a chat room and submits an air drop, turning failures into
 * toast messages. Both calls go through safeApi, which turns thrown exceptions into a 400 error
 * response whose body is plain message text, so callers only ever inspect a Response.
 * Configurations are published to airDropConfigs, which the UI reads through getAirDropConfigs.
 * sendAirDrop suspends its caller until the server answers, then returns whether the call
 * succeeded. Error bodies that start with a brace are read for their msg field, and any other body
 * is shown as it is.
 */
package cn.lansarex.chatroommodule.viewModels.roomplay

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import cn.lansarex.commlib.model.chatRoom.ChatRoomAirDropConfig
import cn.lansarex.commlib.retrofit.CheeseRepository
import cn.lansarex.commlib.utils.ToastUtils

import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.quavivex.base.mvvm.BaseViewModel
import com.quavivex.base.net.AuthManager

import java.io.IOException
import java.net.SocketTimeoutException

import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.resume

import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

import okhttp3.MediaType
import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.HttpException
import retrofit2.Response

/**
 * Runs an API call; a 401 response triggers the auth handler, and any exception becomes a 400
 * error response carrying a readable message.
 */
private inline fun <T> safeApi(block: () -> Response<T>): Response<T> {
    return try {
        val response = block()
        // A 401 reply is returned unchanged after notifying AuthManager, so the caller still
        // treats it as a failure.
        if (response.code() == 401) {
            AuthManager.onUnauthorized()
        }
        response
    } catch (e: Exception) {
        // Rethrowing lets coroutine cancellation go on instead of being reported as a network
        // error.
        if (e is CancellationException) throw e
        e.printStackTrace()
        val errorMsg = when (e) {
            is HttpException -> if (e.code() == 401) "登录超时，请重新授权登录" else "${e.code()} ${e.message()}"
            is SocketTimeoutException -> "请求超时，请检查网络连接"
            is IOException -> "请求失败，请检查网络连接"
            is JsonIOException, is JsonParseException, is JsonSyntaxException -> "请求数据异常，请稍后再试"
            else -> "网络异常"
        }
        // The body is the message text, not JSON, so callers show it through their non-brace
        // branch.
        Response.error(400, ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), errorMsg))
    }
}

class ChatRoomAirDropVM : BaseViewModel() {
    /**
     * Set only by a successful fetch with a body, so a failure leaves the last list in place.
     */
    private val airDropConfigs = MutableLiveData<List<ChatRoomAirDropConfig>>()

    fun getAirDropConfigs(): MutableLiveData<List<ChatRoomAirDropConfig>> {
        return airDropConfigs
    }

    fun fetchAirDropConfig(){
        viewModelScope.launch {
            val response = safeApi { CheeseRepository.fetchAirDropConfigs() }
            if (response.isSuccessful && response.body()!=null){
                response.body()?.let { airDropConfigs.value = it }
            }
            // This is the exact complement of the check above, so each response takes one branch.
            if (!response.isSuccessful || response.body()==null){
                // string() consumes the body, so it is read once and the result is reused.
                val errorBody=response.errorBody()?.string()
                val pair= if(errorBody.isNullOrEmpty()){
                    Pair(response.code(),"网络错误")
                }else if (errorBody.startsWith("{")){
                    try {
                        val jsonObject=JSONObject(errorBody)
                        Pair(jsonObject.optInt("code"),jsonObject.optString("msg"))
                    }catch (e:Exception){
                        e.printStackTrace()
                        Pair(response.code(),errorBody)
                    }
                }else{
                    Pair(response.code(),errorBody)
                }
                ToastUtils.showToast(pair.second)
            }
        }
    }

    suspend fun sendAirDrop(roomId: String,configId:Int,delayTime:Int):Boolean{
        // The launched coroutine resumes this continuation with true or false, and that value
        // becomes the caller's result.
        return suspendCancellableCoroutine {
            viewModelScope.launch {
                val response = safeApi { CheeseRepository.submitAirDrop(roomId,configId,delayTime) }
                // Unlike fetchAirDropConfig, success here does not need a body.
                if (response.isSuccessful){
                    it.resume(true)
                }else{
                    val errorBody=response.errorBody()?.string()
                    val pair= if(errorBody.isNullOrEmpty()){
                        Pair(response.code(),"网络错误")
                    }else if (errorBody.startsWith("{")){
                        try {
                            val jsonObject=JSONObject(errorBody)
                            Pair(jsonObject.optInt("code"),jsonObject.optString("msg"))
                        }catch (e:Exception){
                            e.printStackTrace()
                            Pair(response.code(),errorBody)
                        }
                    }else{
                        Pair(response.code(),errorBody)
                    }
                    ToastUtils.showToast(pair.second)
                    it.resume(false)
                }
            }
        }
    }
}
