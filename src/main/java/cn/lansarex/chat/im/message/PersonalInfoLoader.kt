/*
 * Loads the other user's personal info and stores it in the view model's personalInfo. As in the
 * match request, a 401 status triggers unauthorized handling and exceptions become a 400 error
 * response. When the loaded gender equals the woman value, the video discount check runs for that
 * user.
 */
package cn.lansarex.chat.im.message

import cn.lansarex.commlib.display.Gender
import cn.lansarex.commlib.model.mineModel.PersonalInfoModel
import cn.lansarex.commlib.retrofit.CheeseRepository as ApiRepository
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.quavivex.base.net.AuthManager
import okhttp3.MediaType
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException

/**
 * 获取对方个人信息
 */
internal class PersonalInfoLoader(
    private val userId: String,
    private val viewModel: MessageViewModel,
) {

    suspend operator fun invoke() {
        val response = try {
            ApiRepository.instance.fetchPersonalInfo(userId, false)
                .also {
                    if (it.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        AuthManager.onUnauthorized()
                    }
                }
        } catch (t: Exception) {
            t.printStackTrace()
            val msg = when (t) {
                is HttpException -> if (t.code() == 401) "登录超时，请重新授权登录" else "${t.code()} ${t.message()}"
                is SocketTimeoutException -> "请求超时，请检查网络连接"
                is IOException -> "请求失败，请检查网络连接"
                is JsonIOException, is JsonParseException, is JsonSyntaxException -> "请求数据异常，请稍后再试"
                else -> "网络异常"
            }
            Response.error(HttpURLConnection.HTTP_BAD_REQUEST, ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), msg))
        }
        val data = response.body()
        // Unlike the match request, a failure leaves any previously stored info in place.
        if (!response.isSuccessful || data !is PersonalInfoModel) return
        viewModel.personalInfo.value = data
        if (data.gender == Gender.Woman.gender) {
            // Uses the id from the loaded data, not the constructor's userId.
            viewModel.checkVideoDiscount(data.id)
        }
    }
}
