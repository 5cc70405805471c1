/*
 * Loads the wallet balances as soon as the view model is created, turns them into display text
 * published through LiveData, and fetches a withdraw-visibility flag and some config text. All
 * three requests share one pattern. A 401 response notifies AuthManager but is still handled. A
 * thrown exception becomes a synthetic 400 error response whose body is a user-facing message. Any
 * non-success response is reduced to a code and message pair read from its error body. The init
 * coroutine ends with the visibility fetch on both its success and error paths, while refresh and
 * fetchWithdrawText are separate calls made later.
 */
package cn.lansarex.minemodule.viewModels

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.lansarex.commlib.model.mineModel.BalanceModel
import cn.lansarex.commlib.retrofit.CheeseRepository
import cn.lansarex.commlib.utils.ToastUtils
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.quavivex.base.mvvm.BaseViewModel
import com.quavivex.base.net.AuthManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.math.BigDecimal
import java.net.SocketTimeoutException
import java.text.DecimalFormat
import kotlin.coroutines.resume

class MyWalletViewModel : BaseViewModel() {
    /**
     * Despite its name, this holds the Boolean returned by checkFeatureEnabled in checkBindPhone,
     * and it stays false until that call succeeds with a Boolean body.
     */
    var isLoading = false

    val totalBalance: MutableLiveData<String> = MutableLiveData()
    val klBalance: MutableLiveData<String> = MutableLiveData()
    /**
     * Holds the KL total divided by 10, formatted with two decimals and wrapped in the currency
     * text built in init.
     */
    val valueText: MutableLiveData<String> = MutableLiveData()

    /**
     * Left unset if the visibility request throws, so observers receive no value rather than
     * false.
     */
    val withdrawVisible: MutableLiveData<Boolean> = MutableLiveData()

    init {
        // Runs on Dispatchers.IO, so every LiveData update below uses postValue. showLoading is
        // paired with hideLoading(true) on success or hideLoading(false) on the error path.
        viewModelScope.launch(Dispatchers.IO) {
            showLoading()
            val result: Response<*> = try {
                val response = CheeseRepository.fetchBalance()
                // A 401 only notifies AuthManager, and the response still continues to the error
                // branch, where its body becomes the message.
                if (response.code() == 401) {
                    AuthManager.onTokenExpired()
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
                // Turns a thrown exception into an ordinary 400 response so one error branch
                // handles both cases. The body never starts with "{", so it is shown as it stands:
                // a SocketTimeoutException ends as the pair (400, timeout text).
                Response.error<Any>(400, ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), errorMsg))
            }
            if (result.isSuccessful && result.body() is BalanceModel) {
                val body: BalanceModel = result.body() as BalanceModel
                hideLoading(true)
                // A missing zsBalance posts no totals, but the withdraw-visibility config is still
                // fetched before the coroutine ends.
                val zsBalance = body.zsBalance ?: return@launch fetchWithDrawVisibleConfig()
                // An empty or null balance string counts as 0.0.
                val availableZS =
                    if (TextUtils.isEmpty(zsBalance.availableBalance)) 0.0 else zsBalance.availableBalance.toDouble()
                val freezedZS =
                    if (TextUtils.isEmpty(zsBalance.freezedBalance)) 0.0 else zsBalance.freezedBalance.toDouble()
                // The result is exact decimal text, so 10 available plus 2.5 frozen posts "12.5".
                totalBalance.postValue(BigDecimal.valueOf(availableZS).add(BigDecimal.valueOf(freezedZS)).toPlainString())
                val klBalance = body.klBalance ?: return@launch fetchWithDrawVisibleConfig()

                val availableKL =
                    if (TextUtils.isEmpty(klBalance.availableBalance)) 0.0 else klBalance.availableBalance.toDouble()

                val freezedKL =
                    if (TextUtils.isEmpty(klBalance.freezedBalance)) 0.0 else klBalance.freezedBalance.toDouble()

                this@MyWalletViewModel.klBalance.postValue(BigDecimal.valueOf(availableKL).add(BigDecimal.valueOf(freezedKL)).toPlainString())

                val df = DecimalFormat("0.00")
                // For example, available 25 and frozen 5 KL give 30 / 10 = 3, formatted as 3.00
                // inside the value text.
                valueText.postValue("(价值￥${df.format((availableKL + freezedKL) / 10)}元)")
            }
            // This repeats the success test instead of using else, so exactly one of the two
            // branches runs before the visibility fetch.
            if (!(result.isSuccessful && result.body() is BalanceModel)) {
                val errorresult = result.errorBody()
                // The error body is read once with string(), so it cannot be read again later.
                val response: String? = errorresult?.string()
                var errString: Pair<Int, String>? = null
                // An absent or empty body falls back to the HTTP code with a generic network-error
                // text.
                if (response.isNullOrEmpty()) {
                    errString = Pair(result.code(), "网络错误")
                } else {
                    // A body that looks like JSON supplies its own code and msg fields, and optInt
                    // and optString give 0 and an empty string when these are absent. Unparseable
                    // JSON falls back to the raw body.
                    if (response.startsWith("{")) {
                        try {
                            val jsonObject = JSONObject(response)
                            errString = Pair(jsonObject.optInt("code"), jsonObject.optString("msg"))
                        } catch (e: Exception) {
                            e.printStackTrace()
                            errString = Pair(result.code(), response)
                        }
                    } else {
                        errString = Pair(result.code(), response)
                    }
                }
                errString?.let {
                    val msg = it.second
                    hideLoading(false)
                    showErrorMessage(msg)
                }
            }

            // This is reached after both the success and error paths. A missing balance field
            // calls it before returning early.
            fetchWithDrawVisibleConfig()
        }
    }

    /**
     * Re-queries only the feature flag, since balances load only once, in init.
     */
    override fun refresh() {
        checkBindPhone()
    }

    /**
     * Wraps a launched request as a suspend call. The caller resumes with the config text, or with
     * the msg for error code 15001. Otherwise it sees a toast and a CancellationException. The
     * request runs in viewModelScope, not in the caller's coroutine.
     */
    suspend fun fetchWithdrawText() = suspendCancellableCoroutine<String> {
        viewModelScope.launch {
            val result: Response<*> = try {
                val response = CheeseRepository.fetchConfigString()
                if (response.code() == 401) {
                    AuthManager.onTokenExpired()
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
                Response.error<Any>(400, ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), errorMsg))
            }
            if (result.isSuccessful && result.body() is String) {
                it.resume(result.body() as String)
            } else {
                val errorresult = result.errorBody()
                val response: String? = errorresult?.string()
                var errString: Pair<Int, String>? = null
                if (response.isNullOrEmpty()) {
                    errString = Pair(result.code(), "网络错误")
                } else {
                    if (response.startsWith("{")) {
                        try {
                            val jsonObject = JSONObject(response)
                            errString = Pair(jsonObject.optInt("code"), jsonObject.optString("msg"))
                        } catch (e: Exception) {
                            e.printStackTrace()
                            errString = Pair(result.code(), response)
                        }
                    } else {
                        errString = Pair(result.code(), response)
                    }
                }
                // The 15001 check uses the code field from a JSON error body, while raw or empty
                // bodies carry the HTTP status code instead.
                errString?.let { msg ->
                    when (msg.first) {
                        // Code 15001 still delivers the text to show, in msg
                        15001 -> {
                            it.resume(msg.second ?: "")
                        }
                        else -> {
                            ToastUtils.show(msg.second)
                            // Cancelling the continuation makes the awaiting caller throw
                            // CancellationException instead of receiving a value.
                            it.cancel()
                        }
                    }
                }
            }
        }
    }

    /**
     * Suspends in the caller's coroutine. Failures are printed and swallowed, so the init
     * coroutine finishes normally even when this request fails.
     */
    private suspend fun fetchWithDrawVisibleConfig()  {
        try {
            val visible = CheeseRepository.fetchWithdrawVisibleConfig()
            withdrawVisible.postValue(visible)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stores the returned flag in isLoading. Errors only produce a toast, with no hideLoading
     * call, because this path never calls showLoading.
     */
    private fun checkBindPhone() {
        viewModelScope.launch {
            val result: Response<*> = try {
                val response = CheeseRepository.checkFeatureEnabled()
                if (response.code() == 401) {
                    AuthManager.onTokenExpired()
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
                Response.error<Any>(400, ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), errorMsg))
            }
            if (result.isSuccessful && result.body() is Boolean) {
                this@MyWalletViewModel.isLoading = result.body() as Boolean
            }
            if (!(result.isSuccessful && result.body() is Boolean)) {
                val errorresult = result.errorBody()
                val response: String? = errorresult?.string()
                var errString: Pair<Int, String>? = null
                if (response.isNullOrEmpty()) {
                    errString = Pair(result.code(), "网络错误")
                } else {
                    if (response.startsWith("{")) {
                        try {
                            val jsonObject = JSONObject(response)
                            errString = Pair(jsonObject.optInt("code"), jsonObject.optString("msg"))
                        } catch (e: Exception) {
                            e.printStackTrace()
                            errString = Pair(result.code(), response)
                        }
                    } else {
                        errString = Pair(result.code(), response)
                    }
                }
                errString?.let {
                    val msg = it.second
                    ToastUtils.show(msg)
                }
            }
        }
    }
}
