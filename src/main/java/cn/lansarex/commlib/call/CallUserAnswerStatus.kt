/*
 * Reports the answer status of a call to the server in a background coroutine and only logs the
 * outcome. A returned response and a thrown exception both end up as one Response: each exception
 * is mapped to a message and wrapped in a synthetic 400 response, so a single branch handles every
 * failure. Failures are logged as a code and message pair, and nothing is returned to the caller.
 */
package cn.lansarex.commlib.call

import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.retrofit.CheeseRepository
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.quavivex.base.log.AppLogger
import com.quavivex.base.net.AuthManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.net.SocketTimeoutException

/**
 * 告诉服务器对方接听状态
 *
 *
 */
object CallUserAnswerStatus {
	/**
	 * A null targetId is sent as an empty string; the method returns at once because the work runs
	 * in GlobalScope on the IO dispatcher.
	 */
	fun tellService(status: Int, callType: Int, targetId: String?, roomId: Int?) {
		GlobalScope.launch(Dispatchers.IO) {
			val response = try {
				val response = CheeseRepository.instance.submitInfo(roomId, callType, targetId ?: "", UserManager.ins().userId, status)
				// A 401 that arrives as a response rather than an exception triggers token-expiry
				// handling and still falls through to the failure logging below.
				if (response.code() == 401) {
					AuthManager.onTokenExpired()
				}
				response
			} catch (e: Exception) {
				e.printStackTrace()
				
				// Branch order matters: SocketTimeoutException is an IOException, so it must be
				// matched before the generic IOException branch.
				val errorMsg = when (e) {
					is HttpException        -> {
						if (e.code() == 401) {
							"登录超时，请重新授权登录"
						} else {
							"${e.code()} ${e.message()}"
						}
					}
					is SocketTimeoutException         -> {
						"请求超时，请检查网络连接"
					}
					is IOException                    -> {
						"请求失败，请检查网络连接"
					}
					is JsonIOException,
					is JsonParseException,
					is JsonSyntaxException            -> {
						"请求数据异常，请稍后再试"
					}
					else                              -> {
						"网络异常"
					}
				}
				
				//生成一个错误response，复用下面的逻辑
				Response.error<Any>(
					400,
					ResponseBody.create(
						MediaType.parse("application/json; charset=utf-8"),
						errorMsg
					)
				)
			}
			
			//解析返回数据
			if (response.isSuccessful) {
				AppLogger.Log2.log("CallUserAnswerStatus 成功")
			} else {
				//解析错误信息
				val errorContent =
					if (!response.isSuccessful) {
						// string() consumes the error body, so it is read only once here.
						val errorBodyString = response.errorBody()?.string()
						if (errorBodyString.isNullOrEmpty()) {
							Pair(response.code(), "网络错误")
						} else {
							//后端错误信息为json格式时，取其中的code和msg
							if (errorBodyString.startsWith("{")) {
								try {
									val json = JSONObject(errorBodyString)
									// For a body like {"code":1002,"msg":"x"} this yields
									// Pair(1002, "x"); missing keys give 0 and an empty string.
									val code = json.optInt("code")
									val msg = json.optString("msg")
									Pair(code, msg)
								} catch (e: Exception) {
									e.printStackTrace()
									// Malformed JSON falls back to the HTTP code and the raw body
									// text.
									Pair(response.code(), errorBodyString)
								}
							} else {
								// Synthetic bodies from the catch block are plain text, so a
								// timeout, for example, logs code 400 with the timeout message.
								Pair(response.code(), errorBodyString)
							}
						}
					} else {
						null
					}
				
				errorContent?.let {
					AppLogger.Log2.log("CallUserAnswerStatus 失败 ${it.first}  ${it.second}")
				}
			}
		}
		
	}
}
