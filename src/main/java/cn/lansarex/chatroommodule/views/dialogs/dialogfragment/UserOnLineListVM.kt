/*
 * Fetches one page of a room's online users and publishes the outcome through `usersLiveData`. A
 * success posts the server's ChatListModel. Any failure shows a toast and posts an empty model
 * whose code is 400, which the list screen treats as a failed page. Exceptions are turned into a
 * local 400 error response, so network errors and HTTP errors share one message-parsing path. Room
 * id, role and the room model come from `autoExtra`.
 */
package cn.lansarex.chatroommodule.views.dialogs.dialogfragment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.autoExtra
import androidx.lifecycle.viewModelScope
import cn.lansarex.chatroommodule.models.ChatRoomUserOnListModel
import cn.lansarex.commlib.model.chatRoom.ChatListModel
import cn.lansarex.commlib.retrofit.CheeseRepository
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.quavivex.base.ext.showToast
import com.quavivex.base.mvvm.BaseViewModel
import com.quavivex.base.net.AuthManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.net.SocketTimeoutException

class UserOnLineListVM : BaseViewModel() {
    /**
     * Holds the latest page, or a model with code 400 after a failure.
     */
    val usersLiveData = MutableLiveData<ChatListModel>()

    val roomId by autoExtra<String?>()

    val mRole by autoExtra<String?>()

    val chatRoomNormalVM by autoExtra<ChatRoomUserOnListModel?>()

    init {
        viewModelScope.launch(Dispatchers.IO) {

        }
    }


    /**
     * Starts its own coroutine and returns before the request finishes, so callers get the result
     * only from `usersLiveData`.
     */
    suspend fun fetchRoomOnLineUser(roomId: String, offset: Int, limit: Int) {
        viewModelScope.launch {
            var response: Response<ChatListModel>? =null;
            try {
                 response = CheeseRepository.instance.fetchChatList(roomId, offset, limit)
                val httpCode = response.code()
                // The 401 handler runs, but the response still goes through the error handling
                // below, so a toast is shown too.
                if (httpCode == 401) {
                    AuthManager.handleUnauthorized()
                }
            }catch (e:Exception){
                // Cancellation is rethrown so that stopping the scope does not show an error
                // toast.
                if (e is CancellationException) throw e
                e.printStackTrace()
                var errorMsg = "网络异常"
                if (e is HttpException){
                    errorMsg = if (e.code() == 401){
                        "登录超时，请重新授权登录"
                    } else{
                        "${e.code()} ${e.message()}"
                    }
                }else if (e is SocketTimeoutException){
                    errorMsg = "请求超时，请检查网络连接"
                }else if (e is IOException){
                    errorMsg = "请求失败，请检查网络连接"
                }else if (e is JsonIOException || e is JsonParseException || e is JsonSyntaxException){
                    errorMsg = "请求数据异常，请稍后再试"
                }
                // The message becomes the error body with status 400, so the parsing below sends
                // it straight to the toast.
                response = Response.error(
                    400,
                    ResponseBody.create(MediaType.parse("application/json; charset=utf-8"),errorMsg)
                )
            }
            if (response!!.isSuccessful && response.body() is ChatListModel) {
                val chatListModel: ChatListModel = response.body()!!
                usersLiveData.setValue(chatListModel)
            }

            var errorCode: Pair<Int, String>? = null
            // An empty body gives the HTTP code with a generic text. A body starting with "{" is
            // read for `code` and `msg`, so {"code":500,"msg":"x"} gives (500, "x"). Text that
            // cannot be parsed, or does not start with "{", keeps the HTTP code and the raw text.
            if ((!response.isSuccessful || response.body() !is ChatListModel)) {
                val errorMsg: String? = response.errorBody()?.string()
                if (errorMsg.isNullOrEmpty()) {
                    errorCode = Pair(response.code(), "网络错误")
                } else {
                    if (errorMsg.startsWith("{")) {
                        try {
                            val jsonObj = JSONObject(errorMsg)
                            errorCode = Pair(
                                jsonObj.optInt("code"),
                                jsonObj.optString("msg")
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            errorCode = Pair(response.code(), errorMsg)
                        }
                    } else {
                        errorCode = Pair(response.code(), errorMsg)
                    }
                }
            }
            // Whatever the original code was, the posted model always carries 400, so the list
            // screen sees one failure signal.
            if (errorCode != null) {
                errorCode.first.toInt()
                showToast(errorCode.second)
                val model = ChatListModel()
                model.code =400
                usersLiveData.setValue(model)
            }
        }
    }

}
