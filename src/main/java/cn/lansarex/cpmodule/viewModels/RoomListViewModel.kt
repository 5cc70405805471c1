/*
 * Keeps a paged list of chat rooms and looks up one navigation entry from a navigation config
 * request. On creation, on the IO dispatcher, it first refreshes the pager and then fetches the
 * config, so the config request starts only after refreshData returns. Any matching entry is
 * posted to the navigation LiveData from that background thread.
 */
package cn.lansarex.cpmodule.viewModels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.lansarex.commlib.model.chatRoom.Navigation
import cn.lansarex.commlib.retrofit.CheeseRepository
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.quavivex.base.feature.load.OffsetLimitViewModel
import com.quavivex.base.mvvm.BaseViewModel
import com.quavivex.base.net.AuthManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.net.SocketTimeoutException

class RoomListViewModel : BaseViewModel() {
    /**
     * For each page the pager supplies offset and limit, and the first argument passed to
     * fetchNewChatRooms is always 0 here.
     */
    val pager = OffsetLimitViewModel(viewModelScope) { offset: Int, limit: Int ->
        CheeseRepository.instance.fetchNewChatRooms(0, offset, limit)
    }

    val navigation = MutableLiveData<Navigation>()

    init {
        // Because this coroutine runs off the main thread, results reach LiveData through
        // postValue rather than setValue.
        viewModelScope.launch(Dispatchers.IO) {
            pager.refreshData()
            fetchQuickMatchConfig()
        }
    }

    suspend fun fetchQuickMatchConfig() {
        var response: Response<out Any>
        // A thrown exception becomes an error Response with status 400 whose body is a message
        // chosen by exception type, so the isSuccessful check below is the single exit path. A 401
        // result is passed to AuthManager but still flows on as a normal response.
        response = try {
            val result = CheeseRepository.instance.fetchNavigations(7, listOf(2))
            if (result.code() == 401) AuthManager.handleUnauthorized()
            result
        } catch (ex: Exception) {
            ex.printStackTrace()
            val message = when (ex) {
                is HttpException -> if (ex.code() == 401)
                    "登录超时，请重新授权登录"
                else "${ex.code()} ${ex.message()}"
                is SocketTimeoutException -> "请求超时，请检查网络连接"
                is IOException -> "请求失败，请检查网络连接"
                is JsonIOException, is JsonParseException, is JsonSyntaxException -> "请求数据异常，请稍后再试"
                else -> "网络异常"
            }
            Response.error(400, ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), message))
        }
        // Only a successful body that casts to List is scanned; the cast cannot check element
        // types.
        if (response.isSuccessful) {
            (response.body() as? List<Navigation>)?.also {
                // Takes the first entry whose linkUrl contains "joinMultiRoom"; when none matches,
                // null is posted.
                val thisNav = it.find {
                    it.linkUrl?.contains("joinMultiRoom") == true
                }
                navigation.postValue(thisNav)
            }
        }
    }
}
