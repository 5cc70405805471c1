/*
 * Loads a paged "guess you like" user list from the repository, 20 per request, and publishes it
 * through the LiveData fields pageData, uiState, emptyFlag, loadingDone and tipType. Each
 * successful page is first de-duplicated against seenIds, and when fewer than 5 items remain,
 * oneMoreTryNextPage fetches the next page once and merges the two before publishing. The fields
 * offset, isEnd and seenIds are shared by both load paths, so a refresh resets them before paging
 * continues. Separately, giftReward reports a gift source for a user and returns an ApiResult2,
 * and markRecommendUserShown sends shown ids without waiting for a result.
 */
package cn.lansarex.main.recommend

import androidx.collection.ArraySet
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.lansarex.commlib.event.SkipEvent
import cn.lansarex.commlib.manager.AppMemory
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.model.ChatInfo
import cn.lansarex.commlib.model.chatRoom.HomePageLikeModel
import cn.lansarex.commlib.model.chatRoom.PhotoUploadPromptModel
import cn.lansarex.commlib.retrofit.CheeseRepository
import cn.lansarex.commlib.tracking.Tracker
import cn.lansarex.commlib.utils.ChatReporter
import com.quavivex.base.log.AppLogger
import com.quavivex.base.data.ApiResult2
import com.quavivex.base.data.ListFooterState
import com.quavivex.base.data.ListState
import com.quavivex.base.mvvm.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class HomeRecommendViewModel : BaseViewModel() {
    /**
     * Request start for the next page: reset to 0 on refresh, advanced by 20 after every
     * successful response whatever survives de-duplication, and put back to its old value when a
     * refresh request fails.
     */
    private var offset = 0
    /**
     * Set after one empty response, so only a second empty response in a row reports noMoreData;
     * any non-empty response clears it.
     */
    private var isEnd = false
    val users: MutableList<HomePageLikeModel> = mutableListOf()

    /**
     * Ids already published since the last refresh; filterUnshown both reads and fills it, and
     * only a refresh clears it.
     */
    private val seenIds = ArraySet<String>()
    val uiState = MutableLiveData(ListFooterState())

    // 空数据标志
    val emptyFlag = MutableLiveData<Boolean>()

    // 请求结束标志 (重新)
    val loadingDone = MutableLiveData<Boolean>()

    // 提示类型
    var tipType = MutableLiveData<Int>()
        private set

    val pageData = MutableLiveData(ListState<HomePageLikeModel>())

    init {
        AppLogger.log("xxxxxx")
        // Constructing the ViewModel immediately starts a refresh load, so a network request is
        // issued on creation.
        loadGuessLikeUsers(true)
    }

    //去重：保留未出现过的，并登记到 seen
    private fun filterUnshown(items: MutableList<HomePageLikeModel>) {
        // Works in place on the caller's list, so the caller sees the filtered result without a
        // return value.
        if (items.isEmpty()) return
        val it = items
        // 倒序遍历，删除元素时不影响尚未检查的下标
        for (i in items.indices.reversed()) {
            val id = items[i].id
            if (seenIds.contains(id)) {
                it.removeAt(i)
            } else {
                // Duplicates inside one batch are removed too, and the last occurrence is the one
                // kept: ids [a, b, a] with an empty set become [b, a].
                seenIds.add(id)
            }
        }
    }

    /**
     * 获取猜你喜欢的用户列表
     */
    fun loadGuessLikeUsers(refresh: Boolean) {
        // Captured before the refresh reset so that a failed refresh can restore paging to where
        // it was.
        val oldOffset = offset
        if (refresh) {
            offset = 0
            isEnd = false
        }
        viewModelScope.launch {
            val httpResp = callRequest {
                CheeseRepository.fetchHomePageLikes(offset, 20)
            }
            // The body is cast to the item list without element checks; a null body is treated the
            // same as an empty page.
            if (httpResp.isSuccessful && (httpResp.body() == null || httpResp.body() is MutableList<*>)) {
                val list = httpResp.body() as MutableList<HomePageLikeModel>?
                if (list == null || list.isEmpty()) {
                    // The second empty response in a row ends paging here; the first only sets
                    // isEnd and then falls through to the under-5 branch, which tries one more
                    // page.
                    if (isEnd) {
                        EventBus.getDefault().post(SkipEvent())
                        uiState.postValue(uiState.value?.noMoreData())
                        return@launch
                    } else {
                        isEnd = true
                    }
                } else {
                    isEnd = false
                }
                //刷新时清空已显示集合，确保从当前返回的第一页开始过滤
                if (refresh) {
                    // Cleared after the response arrives, so ids from before the refresh do not
                    // filter out the new first page.
                    seenIds.clear()
                }
                //本地去重
                list?.let { filterUnshown(it) }
                offset += 20
                // Example: 20 items arrive but 17 were already seen, so only 3 remain and the next
                // 20 are fetched before anything is shown.
                if (list == null || list.size < 5) {
                    // 数据可能没结束，继续请求
                    oneMoreTryNextPage(list ?: mutableListOf(), refresh)
                    return@launch
                }
                if (refresh) {
                    EventBus.getDefault().post(SkipEvent())
                    loadingDone.postValue(true)
                    AppMemory.pvCounter(1)
                    val user = UserManager.getInstance().userInfo
                    // Users without a real avatar get an upload prompt at index 6; with exactly 6
                    // items the prompt is appended at the end.
                    if (user != null && !user.realAvatar && list.size >= 6) {
                        list.add(6, PhotoUploadPromptModel(true))
                    }
                }
                // The LiveData values below are set with setValue, on viewModelScope's main
                // dispatcher.
                viewModelScope.launch {
                    if (!(list == null || list.isEmpty())) {
                        if (refresh) {
                            pageData.value = pageData.value?.refresh(list!!)
                        } else {
                            pageData.value =
                                pageData.value?.append(users.size, list!!)
                        }
                    } else {
                        pageData.value = pageData.value?.refresh(list!!)
                    }
                    if (refresh) {
                        emptyFlag.value = list.isEmpty()
                        // Only a refresh can set the tip, and only when the third item has
                        // greetType 1; tipType is never reset to another value here.
                        if ((list?.size ?: 0) > 2 && list!![2].greetType == 1) {
                            tipType.value = 2
                        }
                        uiState.value = uiState.value?.refreshSuccess()
                    } else {
                        uiState.value = uiState.value?.loadSuccess()
                    }
                }
            } else {
                val httpStringCon = httpResp.errorBody()?.string()
                // Error text comes from a JSON body's code and msg when the body starts with "{";
                // a parse failure or a non-JSON body falls back to the HTTP status and the raw
                // text, and an empty body gives a fixed network-error message.
                val errorInfo = when {
                    httpStringCon.isNullOrEmpty() -> {
                        Pair(httpResp.code(), "网络错误")
                    }
                    httpStringCon.startsWith("{") -> try {
                        val jsonObj = JSONObject(httpStringCon)
                        val code = jsonObj.optInt("code")
                        val msg = jsonObj.optString("msg")
                        Pair(code, msg)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Pair(httpResp.code(), httpStringCon)
                    }
                    else -> Pair(httpResp.code(), httpStringCon)
                }

                EventBus.getDefault().post(SkipEvent())
                viewModelScope.launch {
                    // 请求结束标志
                    loadingDone.value = true
                    if (refresh) {
                        // A failed refresh leaves uiState unchanged and only restores the offset;
                        // a failed load-more marks the footer as failed.
                        offset = oldOffset
                    } else {
                        uiState.value = uiState.value?.loadFail()
                    }
                    showErrorMessage(errorInfo.second)
                }
            }
        }
    }

    /**
     * Makes a single extra attempt and never calls itself again, so the merged list may still hold
     * fewer than 5 items. It runs on viewModelScope, so the LiveData values are assigned directly.
     */
    private fun oneMoreTryNextPage(tempList: MutableList<HomePageLikeModel>, fromRefresh: Boolean) {
        viewModelScope.launch {
            val httpResp = callRequest {
                CheeseRepository.fetchHomePageLikes(offset, 20)
            }
            var addPageDatas: MutableList<HomePageLikeModel>? = null
            var reachedEnd = false
            if (httpResp.isSuccessful && (httpResp.body() == null || httpResp.body() is MutableList<*>)) {
                addPageDatas = httpResp.body() as MutableList<HomePageLikeModel>?
                if (addPageDatas == null || addPageDatas.isEmpty()) {
                    if (isEnd) {
                        EventBus.getDefault().post(SkipEvent())
                        // Recorded rather than returned so that the items already in tempList are
                        // still published before the footer is switched to noMoreData.
                        reachedEnd = true
                    } else {
                        isEnd = true
                    }
                } else {
                    isEnd = false
                }
                addPageDatas?.let { filterUnshown(it) }
                // Advanced even when this page adds nothing, so a later load-more continues after
                // it.
                offset += 20
                if (!addPageDatas.isNullOrEmpty()) {
                    tempList.addAll(addPageDatas)
                }
                if (fromRefresh) {
                    // 这种情况只有刷新得
                    EventBus.getDefault().post(SkipEvent())
                    loadingDone.value = true
                    AppMemory.pvCounter(1)
                    val user = UserManager.getInstance().userInfo
                    if (user != null && !user.realAvatar && tempList.size >= 6) {
                        tempList.add(6, PhotoUploadPromptModel(true))
                    }
                }
                if (fromRefresh) {
                    pageData.value = pageData.value?.refresh(tempList)
                } else {
                    pageData.value = pageData.value?.append(this@HomeRecommendViewModel.users.size, tempList)
                }
                if (fromRefresh) {
                    emptyFlag.value = tempList.isEmpty()
                    if ((tempList.size) > 2 && tempList[2].greetType == 1) {
                        tipType.value = 2
                    }
                }
                uiState.value = if (fromRefresh) uiState.value?.refreshSuccess() else uiState.value?.loadSuccess()
                if (reachedEnd) {
                    // Applied after the success state, so on the second empty response in a row
                    // the footer ends as noMoreData.
                    uiState.value = uiState.value?.noMoreData()
                }
            } else {
                val httpStringCon = httpResp.errorBody()?.string()
                val errorInfo = when {
                    httpStringCon.isNullOrEmpty() -> {
                        Pair(httpResp.code(), "网络错误")
                    }
                    httpStringCon.startsWith("{") -> try {
                        val jsonObj = JSONObject(httpStringCon)
                        val code = jsonObj.optInt("code")
                        val msg = jsonObj.optString("msg")
                        Pair(code, msg)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Pair(httpResp.code(), httpStringCon)
                    }
                    else -> Pair(httpResp.code(), httpStringCon)
                }

                EventBus.getDefault().post(SkipEvent())
                // 请求结束标志
                loadingDone.value = true
                // If the first page produced items, a failure here still publishes them as a
                // success and shows no error; the error message appears only when there is nothing
                // to show.
                if (tempList.isNotEmpty()) {
                    if (fromRefresh) {
                        pageData.value = pageData.value?.refresh(tempList)
                    } else {
                        pageData.value =
                            pageData.value?.append(this@HomeRecommendViewModel.users.size, tempList)
                    }
                    if (fromRefresh) {
                        emptyFlag.value = tempList.isEmpty()
                        if ((tempList.size) > 2 && tempList[2].greetType == 1) {
                            tipType.value = 2
                        }
                    }
                    uiState.value = if (fromRefresh) uiState.value?.refreshSuccess() else uiState.value?.loadSuccess()
                } else {
                    if (!fromRefresh) {
                        uiState.value = uiState.value?.loadFail()
                    }
                    showErrorMessage(errorInfo.second)
                }
            }
        }
    }

    /**
     * Suspends until the report request finishes, so callers must run it from a coroutine.
     */
    suspend fun giftReward(userId: String): ApiResult2 {
        val httpResp = callRequest {
            CheeseRepository.reportUserSource(userId, 2)
        }
        // The body check holds for null and for any object, so only the HTTP status decides
        // success.
        return if (httpResp.isSuccessful && (httpResp.body() == null || httpResp.body() is Any)) {
            // On success a global tracking parameter is set and the chat source is reported from
            // the current user to the target user.
            Tracker.setGlobalParam("beckoning", 1)
            ChatReporter.getInstance().report(
                ChatInfo.ChatSource.OutRoomGift,
                UserManager.getInstance().userId,
                userId
            )
            return ApiResult2.SendSuccess
        } else {
            val httpStringCon = httpResp.errorBody()?.string()
            val errorInfo = when {
                httpStringCon.isNullOrEmpty() -> {
                    Pair(httpResp.code(), "网络错误")
                }
                httpStringCon.startsWith("{") -> try {
                    val jsonObj = JSONObject(httpStringCon)
                    val code = jsonObj.optInt("code")
                    val msg = jsonObj.optString("msg")

                    Pair(code, msg)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Pair(httpResp.code(), httpStringCon)
                }
                else -> Pair(httpResp.code(), httpStringCon)
            }

            // Failures carry the parsed code and message, which the caller decides how to show.
            ApiResult2.ApiResultError(errorInfo.first, errorInfo.second)
        }
    }

    // 标记已观察过的推荐用户
    fun markRecommendUserShown(userIds: List<Long>) {
        // Runs on the IO dispatcher and catches any exception, so a failed report only logs a
        // stack trace and never reaches the UI.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                //不关心返回值
                CheeseRepository.fetchUnlockedUsers(1, userIds)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object
}
