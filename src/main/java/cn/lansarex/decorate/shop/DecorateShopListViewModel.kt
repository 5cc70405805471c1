/*
 * Wraps network calls so that failures come back as error responses instead of exceptions, and
 * builds a shop list view model on top of that. The abstract view model loads decorate items for
 * the subclass's decorateType through a list loader, which is first refreshed in init. It also
 * writes the summed gold balance into a shared cache and buys an item. A successful purchase shows
 * a dialog and refreshes the balance; a failed one either opens the pay dialog or shows the error
 * message.
 */
package cn.lansarex.decorate.shop

import android.app.Activity
import androidx.lifecycle.viewModelScope
import cn.lansarex.commlib.arouter.IPayService
import cn.lansarex.commlib.manager.AppMemory
import cn.lansarex.commlib.model.DecorateItemModel
import cn.lansarex.commlib.model.mineModel.BalanceModel
import cn.lansarex.commlib.retrofit.CheeseRepository as ApiRepository
import cn.lansarex.decorate.dialog.BuyDressSuccessDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.quavivex.base.ext.parseDoubleOrZero
import com.quavivex.base.feature.load.ListViewModel
import com.quavivex.base.mvvm.BaseViewModel
import com.quavivex.base.net.AuthManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.net.SocketTimeoutException
import java.text.DecimalFormat

/**
 * Runs an API call; a 401 response triggers the auth handler, and any exception
 * becomes a 400 error response carrying a readable message.
 */
internal inline fun <T> safeApi(block: () -> Response<T>): Response<T> {
    // Because the function is inline, block may contain suspend calls when safeApi is used inside
    // a coroutine.
    return try {
        val response = block()
        if (response.code() == 401) {
            // The 401 response is still returned after the handler runs, so callers see it as
            // unsuccessful.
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
        // Every exception becomes an error response, so callers need only the isSuccessful check;
        // the message becomes a plain-text body that getErrorPair returns with code 400.
        Response.error(400, ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), errorMsg))
    }
}

/** Reads the error code and message from the error body, falling back to the HTTP code. */
private fun Response<*>.getErrorPair(): Pair<Int, String> {
    // An OkHttp body can be read only once, so it is read here into a local.
    val errorMsg = errorBody()?.string()
    return if (errorMsg.isNullOrEmpty()) {
        Pair(code(), "网络错误")
    } else if (errorMsg.startsWith("{")) {
        try {
            val json = JSONObject(errorMsg)
            Pair(json.optInt("code"), json.optString("msg"))
        } catch (e: Exception) {
            e.printStackTrace()
            Pair(code(), errorMsg)
        }
    } else {
        Pair(code(), errorMsg)
    }
}

abstract class DecorateShopListViewModel : BaseViewModel() {

    abstract val decorateType: Int

    /**
     * This is declared before init, so the loader exists when init calls refreshData.
     */
    val itemsLoader = ListViewModel(viewModelScope) {
        ApiRepository.instance.fetchDecorateItems(decorateType)
    }

    var sortType: Int? = null
    var selectedItem: DecorateItemModel? = null
    var selectedPrice: DecorateItemModel.DecoratePriceModel? = null

    fun refreshGoldBalance() {
        viewModelScope.launch(Dispatchers.Main) {
            val response = safeApi { ApiRepository.instance.fetchBalance() }
            if (response.isSuccessful && response.body() is BalanceModel) {
                val model = response.body() as BalanceModel
                model.zsBalance?.let { zsBalance ->
                    val abd = zsBalance.availableBalance.parseDoubleOrZero()
                    val fbd = zsBalance.freezedBalance.parseDoubleOrZero()
                    // "#.##" rounds to at most two decimals and drops trailing zeros; for example,
                    // 12.5 + 3.0 gives "15.5", and 1.0 + 2.0 gives "3".
                    val result = DecimalFormat("#.##").format(abd + fbd).toString()
                    // postValue is used, so observers receive the value on the main thread.
                    AppMemory.cacheUpdates.postValue(result)
                }
            }
        }
    }

    init {
        viewModelScope.launch(Dispatchers.Main) { itemsLoader.refreshData() }
    }

    fun buyDecorate(activity: Activity?, id: String, buyItemId: String) {
        viewModelScope.launch {
            val response = safeApi {
                ApiRepository.instance.fetchDecorateItem(id, buyItemId)
            }
            if (response.isSuccessful && response.body() is DecorateItemModel) {
                val model = response.body() as DecorateItemModel
                // With a null activity the dialog is skipped, but the balance is still refreshed.
                if (activity != null) BuyDressSuccessDialog(id).showInActivity(activity)
                refreshGoldBalance()
            }
            // The pair is null on success, so nothing below runs in that case.
            val errorPair = when {
                !response.isSuccessful || response.body() !is DecorateItemModel -> response.getErrorPair()
                else -> null
            }
            errorPair?.let { (code, msg) ->
                if (code == 15003) {
                    ARouter.getInstance().navigation(IPayService::class.java)?.showPayDialog(activity, "个性装扮")
                } else {
                    showErrorMessage(msg)
                }
            }
        }
    }
}
