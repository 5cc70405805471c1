/*
 * Drives the post list screen through three sources: an offset/limit pager, a banner fetch and a
 * chat listener. The pager's loader fetches a page of moments and starts media preloading for it
 * without waiting. The banner fetch posts its model to bannerLiveData. The listener forwards
 * messages to messageLiveData. Construction starts the first refresh and the banner fetch, while
 * the listener is attached or detached only through setMessageListening. Every banner failure,
 * thrown or HTTP, is folded into an error response and signalled by posting null.
 */
package com.teldevel.module.dynamic.list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.lansarex.commlib.model.chat.ChatMessageInfo2
import cn.lansarex.commlib.model.chatRoom.BannerModel
import cn.lansarex.commlib.model.dynamic.DynamicMomentModel
import cn.lansarex.commlib.retrofit.CheeseRepository
import cn.lansarex.gates.Gates
import cn.lansarex.gates.chat.IChatService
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
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.net.SocketTimeoutException

class PostListViewModel : BaseViewModel() {
  private var pageNumber = MutableLiveData<Int>()
  val offsetLimitViewModel: OffsetLimitViewModel<DynamicMomentModel> =
    OffsetLimitViewModel(viewModelScope) { offset, limit ->
      val fetchPostList = CheeseRepository.fetchDynamicMoments(offset, limit)
      // Not awaited, so the page returns before preloading ends, and preloading is cancelled when
      // viewModelScope is cleared.
      viewModelScope.launch(Dispatchers.IO) { FetchPostsMediaJob(fetchPostList)() }
      fetchPostList
    }

  val messageLiveData = MutableLiveData<ChatMessageInfo2>()
  val bannerLiveData = MutableLiveData<BannerModel>()
  private val messageListener: IChatService.MessageChangeListener
  init {
    // The refresh runs in its own coroutine, so init continues at once with the banner fetch.
    viewModelScope.launch(Dispatchers.IO) {
      offsetLimitViewModel.refreshData()
    }
    fetchBannerNavigationData()

    messageListener = object : IChatService.MessageChangeListener {
      override fun onMessageChanged(msg: ChatMessageInfo2) {
        // LiveData.setValue throws off the main thread, so this relies on the chat service calling
        // back on it.
        messageLiveData.setValue(msg)
      }
    }
  }

  /**
   * 异步获取Banner导航数据。
   * 此函数在视图模型的作用域内启动一个协程，从服务器获取Banner导航数据。
   * 如果请求成功并返回了有效的BannerModel数据，则将此数据发布到bannerLiveData中。
   * 如果请求失败或返回的数据无效，则向bannerLiveData发布null。
   *
   * 注意：此函数依赖于CheeseRepository类提供的方法来获取数据，并且使用了Kotlin的协程进行异步处理。
   */
  fun fetchBannerNavigationData() {
    viewModelScope.launch(Dispatchers.IO) {
      val response = try {
        val result = CheeseRepository.fetchBanner(7)
        // A 401 response is not thrown here; AuthManager is notified and the response continues as
        // an unsuccessful one.
        if (result.code() == 401) {
          AuthManager.onUnauthorized()
        }
        result
      } catch (e: Exception) {
        e.printStackTrace()
        // SocketTimeoutException is tested before IOException because it is a subclass and would
        // otherwise take the IOException branch.
        val errorMsg = when (e) {
          is HttpException -> if (e.code() == 401) {
            "\u767b\u5f55\u8d85\u65f6\uff0c\u8bf7\u91cd\u65b0\u6388\u6743\u767b\u5f55"
          } else {
            "${e.code()} ${e.message()}"
          }
          is SocketTimeoutException -> "\u8bf7\u6c42\u8d85\u65f6\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5"
          is IOException -> "\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5"
          is JsonIOException, is JsonParseException, is JsonSyntaxException ->
            "\u8bf7\u6c42\u6570\u636e\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5"
          else -> "\u7f51\u7edc\u5f02\u5e38"
        }
        // errorMsg never starts with a brace, so the parser below takes its last branch and yields
        // the pair (400, errorMsg).
        Response.error<BannerModel>(
          400,
          ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), errorMsg)
        )
      }
      // postValue is used because this coroutine runs on the IO dispatcher.
      if (response.isSuccessful && response.body() is BannerModel) {
        bannerLiveData.postValue(response.body() as BannerModel)
      }
      // error code and message parsed from the failed response
      val error = if (response.isSuccessful && response.body() is BannerModel) {
        null
      } else {
        // string() consumes the body, so it is read once and shared by the branches below.
        val errorBody = response.errorBody()?.string()
        // A successful response with a null body also lands here, since errorBody is then null,
        // giving the HTTP code and a fixed message.
        if (errorBody.isNullOrEmpty()) {
          Pair(response.code(), "\u7f51\u7edc\u9519\u8bef")
        } else if (errorBody.startsWith("{")) {
          try {
            val json = JSONObject(errorBody)
            // Missing keys give optInt's 0 instead of the HTTP code, e.g. a body holding only a
            // msg key yields code 0.
            Pair(json.optInt("code"), json.optString("msg"))
          } catch (e: Exception) {
            e.printStackTrace()
            // Malformed JSON falls back to the HTTP code and the raw body.
            Pair(response.code(), errorBody)
          }
        } else {
          Pair(response.code(), errorBody)
        }
      }
      // The pair is never published; observers see a failure only as a null banner.
      if (error != null) {
        bannerLiveData.postValue(null)
      }
    }
  }


  // true detaches the message listener, false attaches it
  fun setMessageListening(enabled: Boolean) {
    // When the service lookup returns null, neither call runs and the listener stays as it was.
    if (enabled) {
      val service = Gates.getService<IChatService>()
      service?.removeMessageChangeListener(this.messageListener)
    } else {
      val service = Gates.getService<IChatService>()
      service?.addMessageChangeListener(this.messageListener)
    }

  }
}
