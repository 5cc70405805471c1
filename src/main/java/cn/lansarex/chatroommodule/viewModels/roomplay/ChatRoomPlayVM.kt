/*
 * Fetches the wallet balance and publishes it as a Double through balance. The request runs in
 * viewModelScope. A 401 reply triggers AuthManager.reauthorize, and any thrown exception other
 * than cancellation becomes a synthetic 400 error Response with a plain-text message. As a result,
 * only a successful reply with a BalanceModel body updates the LiveData. Errors are printed to the
 * stack trace and are not shown to the user here.
 */
package cn.lansarex.chatroommodule.viewModels.roomplay

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.lansarex.commlib.model.mineModel.BalanceModel
import cn.lansarex.commlib.retrofit.CheeseRepository
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.quavivex.base.ext.parseDoubleOrZero
import com.quavivex.base.mvvm.BaseViewModel
import com.quavivex.base.net.AuthManager
import java.io.IOException
import java.net.SocketTimeoutException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response

class ChatRoomPlayVM:BaseViewModel() {

    /**
     * Updated only by fetchWalletBalance; it stays unchanged after a failed request or when the
     * available balance is absent.
     */
    val  balance=MutableLiveData<Double>()

    fun fetchWalletBalance(){
        viewModelScope.launch {
            val response = try {
                val resp = CheeseRepository.fetchBalance()
                // The 401 response is returned after reauthorizing and counts as unsuccessful, so
                // this call does not update the balance.
                if (resp.code() == 401) {
                    AuthManager.reauthorize()
                }
                resp
            } catch (e: Exception) {
                // Rethrowing keeps coroutine cancellation working when the ViewModel is cleared.
                if (e is CancellationException) throw e
                e.printStackTrace()
                if (e is HttpException) {
                    var eMsg = "${e.code()} ${e.message()}"
                    if (e.code() == 401) {
                        eMsg = "登录超时，请重新授权登录"
                    }
                    // Status is 400 regardless of the original HTTP code; for a 401 the message is
                    // swapped for a fixed re-login text.
                    Response.error(400,
                        ResponseBody.create(
                            MediaType.parse("application/json; charset=utf-8"), eMsg))
                } else if (e is SocketTimeoutException) {
                    Response.error(400,
                        ResponseBody.create(
                            MediaType.parse("application/json; charset=utf-8"), "请求超时，请检查网络连接"))
                } else if (e is IOException) {
                    Response.error(400,
                        ResponseBody.create(
                            MediaType.parse("application/json; charset=utf-8"), "请求失败，请检查网络连接"))
                } else if (e is JsonIOException || e is JsonParseException || e is JsonSyntaxException
                ) {
                    Response.error(400,
                        ResponseBody.create(
                            MediaType.parse("application/json; charset=utf-8"), "请求数据异常，请稍后再试"))
                } else {
                    Response.error(400,
                        ResponseBody.create(
                            MediaType.parse("application/json; charset=utf-8"), "网络异常"))
                }
            }
            // The is check also rules out a null body on a successful reply.
            if (response.isSuccessful && response.body() is BalanceModel) {
                //钱包余额
                val res: BalanceModel = response.body() as BalanceModel
                // A null availableBalance skips the update rather than publishing a value;
                // otherwise the string is converted with parseDoubleOrZero and set on the main
                // thread.
                res.zsBalance.availableBalance?.let {
                    balance.value =
                        parseDoubleOrZero(it)
                }

            }
        }
    }

}
