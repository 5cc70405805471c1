/*
 * Keeps app-wide state in memory for the process: server configs, user statuses, matched-user sets
 * and a few counters. Each config getter returns its cached value or fetches it, and only a
 * non-null body from a successful response is cached. Every network call goes through request,
 * which turns thrown exceptions into a 400 response and reports a 401 to AuthManager. The fetch
 * helpers then run parseError on failure and return null, so a failed fetch is retried on the next
 * call. clearMemory resets most of this state, for example on logout.
 */
package cn.lansarex.commlib.manager

import android.util.ArrayMap
import androidx.lifecycle.MutableLiveData
import cn.lansarex.commlib.display.Gender
import cn.lansarex.commlib.model.ApolloBasicConfigModel
import cn.lansarex.commlib.model.ApolloDialogConfig
import cn.lansarex.commlib.model.EntranceConfigModel
import cn.lansarex.commlib.model.PhoneVerifyRecordBean
import cn.lansarex.commlib.model.UserStatusInfoModel
import cn.lansarex.commlib.model.VideoDiscountNotifyConfigModel
import cn.lansarex.commlib.model.chatRoom.RoomConfig
import cn.lansarex.commlib.retrofit.CheeseRepository
import cn.lansarex.commlib.utils.PrefsUtil
import com.quavivex.base.activity.AppContextHolder
import com.google.gson.JsonIOException
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.quavivex.base.ext.getJsonInt
import com.quavivex.base.net.AuthManager
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object AppMemory {
    var phoneVerifyRecord: PhoneVerifyRecordBean? = null
    var apolloDialogConfigs: List<ApolloDialogConfig>? = null
    var needShowHeartDialog: Boolean = false
    var apolloBasicConfig: ApolloBasicConfigModel? = null
    /**
     * Lets callers that cannot suspend get the config. The callback runs on the main thread, and
     * the GlobalScope launch is not tied to any lifecycle.
     */
    fun getApolloBasicConfigJava(callback: (ApolloBasicConfigModel?) -> Unit) {
        GlobalScope.launch(Dispatchers.Main) {
            callback(getApolloBasicConfig())
        }
    }

    suspend fun getOpenAutoMatchConfig(): Boolean {
        val openConfig = cache["autoMatch"] as JsonObject? ?: fetchOpenAutoMatchConfigFromServer()
        // The result is inverted: {"switch":1} gives false, while a missing config, a failed fetch
        // or {"switch":0} gives true.
        return !(openConfig != null && openConfig.getJsonInt("switch") == 1)
    }

    fun clearAutoMatchConfig() {
        cache.remove("autoMatch")
    }

    fun isConfigEnabled(model: ApolloBasicConfigModel.ConfigModel?): Boolean {
        // Only a gender equal to Gender.Man.gender reads the boy setting; any other value,
        // including unknown, reads the girl setting. A null model or a null branch yields false,
        // and only type 1 counts as enabled.
        val ret = when (UserManager.getInstance().gender) {
            Gender.Man.gender -> model?.boy
            else -> model?.girl
        }
        return ret?.type == 1
    }

    suspend fun getRoomConfig(): RoomConfig? {
        // The room config lives in its own field rather than in cache, so clearMemory does not
        // reset it.
        return roomConfig ?: fetchRoomConfigFromServer()
    }

    var cachedInt = 0

    /**
     * A ConcurrentHashMap rejects null keys, which is why getUserStatus checks for null before the
     * lookup.
     */
    private val userStatuses = ConcurrentHashMap<String, UserStatusInfoModel>()
    fun setUserStatus(id: String, status: UserStatusInfoModel) {
        userStatuses[id] = status
    }

    fun getUserStatus(key: String?): UserStatusInfoModel? {
        return if (key == null) {
            null
        } else userStatuses[key]
    }

    val matchedUserIds = ArrayMap<Int, HashSet<Long>>()
    fun removeMatchedUsers(friendId: Int) {
        matchedUserIds.remove(friendId)
    }

    suspend fun fetchUserFreeLoveNum(): Int {
        // The backpack is fetched with 30003.
        val response = request {
            CheeseRepository.fetchBackpack(30003)
        }
        // When the request fails, cachedInt keeps its previous value and that value is returned.
        if (response.isSuccessful && response.body() is List<*>?) {
            val list = response.body()
            if (list.isNullOrEmpty()) {
                cachedInt = 0
            } else {
                // Each item overwrites cachedInt, so the last count wins: counts [2, 5] leave 5.
                for (model in list) {
                    cachedInt = model.count
                }
            }
        }
        return cachedInt
    }

    /**
     * 首页推荐列表刷新次数，刷新过首页后才允许弹出引导弹窗
     */
    private var pageViews = 0

    /**
     * Counts add up, so any positive total unlocks canShowGuideDialog until the process ends;
     * clearMemory does not reset it.
     */
    fun pvCounter(count: Int) {
        pageViews += count
    }

    fun canShowGuideDialog(): Boolean {
        return pageViews > 0
    }

    /**
     * 用户同意隐私协议后才上报埋点
     */
    fun isUploadAllowed(): Boolean {
        // Reads the "isAgree" preference; it is false until the flag has been stored.
        return PrefsUtil.getValue(AppContextHolder.getContext(), "isAgree", false)
    }

    /**
     * 免费心动次数的拉取任务，同意协议后开启
     */
    object FetchFreeLoveNumJob {
        private var job: Job? = null

        fun enable(enabled: Boolean) {
            // Any earlier fetch is cancelled first, so at most one job started here is running at
            // a time.
            job?.cancel()
            job = if (enabled) {
                GlobalScope.launch(Dispatchers.Main) {
                    fetchUserFreeLoveNum()
                }
            } else {
                null
            }
        }
    }

    /**
     * Holds the "autoMatch", "entranceConfigs" and "apolloBasicConfig" entries; readers cast
     * values back to their expected type.
     */
    private val cache = ConcurrentHashMap<String, Any>()

    /**
     * apolloBasicConfig, roomConfig, needShowHeartDialog and pageViews are left untouched here.
     */
    fun clearMemory() {
        phoneVerifyRecord = null
        apolloDialogConfigs = null
        cache.clear()
        userStatuses.clear()
        cachedInt = 0
        matchedUserIds.clear()
        cachedString = null
        cachedInteger = null
        videoDiscountNotifyConfig = null
        // postValue can be called from any thread; observers receive null on the main thread.
        cacheUpdates.postValue(null)
    }

    suspend fun getEntranceConfigs(): MutableList<EntranceConfigModel>? {
        return cache["entranceConfigs"] as MutableList<EntranceConfigModel>? ?: fetchEntranceConfigsFromServer()
    }

    suspend fun getApolloBasicConfig(): ApolloBasicConfigModel? {
        return cache["apolloBasicConfig"] as ApolloBasicConfigModel? ?: fetchApolloBasicConfigFromServer()
    }

    private suspend fun fetchApolloBasicConfigFromServer(): ApolloBasicConfigModel? {
        val response = request {
            CheeseRepository.fetchBasicConfig().apply {
                // This runs for every response that returns without throwing, so the public
                // property becomes null when the body is null, as on an error response. The cache
                // is only filled below on success.
                apolloBasicConfig = body()
            }
        }
        val data = response.body()
        data?.let {
            if (response.isSuccessful) {
                cache["apolloBasicConfig"] = it
                return it
            }
        }
        // the error body is read and parsed, the result is not used
        parseError(response)
        return null
    }

    var cachedString: String? = null
    var cachedInteger: Int? = null
    val cacheUpdates = MutableLiveData<String?>()

    private suspend fun fetchEntranceConfigsFromServer(): MutableList<EntranceConfigModel>? {
        // These ids are sent to the server unchanged.
        val intList = listOf(101, 102, 103, 105, 106)
        val response = request {
            CheeseRepository.fetchEntranceConfigs(intList)
        }
        // A body that is not a MutableList is treated as no data and takes the error path.
        val data = response.body() as? MutableList<EntranceConfigModel>
        data?.let {
            if (response.isSuccessful) {
                cache["entranceConfigs"] = it
                return it
            }
        }
        parseError(response)
        return null
    }

    private suspend fun fetchOpenAutoMatchConfigFromServer(): JsonObject? {
        val response = request {
            CheeseRepository.fetchJsonConfig()
        }
        val data = response.body()
        data?.let {
            if (response.isSuccessful) {
                // The whole JsonObject is cached; getOpenAutoMatchConfig reads its "switch" field.
                cache["autoMatch"] = it
                return it
            }
        }
        parseError(response)
        return null
    }

    var videoDiscountNotifyConfig: VideoDiscountNotifyConfigModel? = null

    private var roomConfig: RoomConfig? = null
    private suspend fun fetchRoomConfigFromServer(): RoomConfig? {
        val response = request {
            CheeseRepository.fetchRoomConfig()
        }
        val data = response.body()
        data?.let {
            if (response.isSuccessful) {
                roomConfig = it
                return it
            }
        }
        parseError(response)
        return null
    }

    // turns any failure of the call into a 400 response carrying a readable message
    private suspend fun <T> request(block: suspend () -> Response<T>): Response<T> {
        return try {
            block().apply {
                // A 401 still returns the response to the caller after the login-expired callback.
                if (code() == 401)
                    AuthManager.onLoginExpired()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            val errorMsg = errorMessage(e)
            // The body is the plain-text message from errorMessage, so parseError on this response
            // yields (400, message).
            Response.error(400, ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), errorMsg))
        }
    }

    private fun parseError(response: Response<*>): Pair<Int, String> {
        // string() consumes the error body, so it can be read only once per response.
        val errorText = response.errorBody()?.string()
        return if (errorText.isNullOrEmpty()) {
            Pair(response.code(), "网络错误")
        } else if (errorText.startsWith("{")) {
            try {
                val json = JSONObject(errorText)
                // For example {"code":1001,"msg":"x"} gives (1001, "x"); missing fields give 0 and
                // "".
                Pair(json.optInt("code"), json.optString("msg"))
            } catch (e: Exception) {
                e.printStackTrace()
                // Text that starts with "{" but is not valid JSON is returned unchanged with the
                // HTTP code.
                Pair(response.code(), errorText)
            }
        } else {
            Pair(response.code(), errorText)
        }
    }

    private fun errorMessage(e: Exception): String {
        // Order matters: SocketTimeoutException is an IOException, so it must be matched first to
        // get its own message.
        return when (e) {
            is HttpException -> {
                if (e.code() == 401) {
                    "登录超时，请重新授权登录"
                } else {
                    "${e.code()} ${e.message()}"
                }
            }
            is SocketTimeoutException -> {
                "请求超时，请检查网络连接"
            }
            is IOException -> {
                "请求失败，请检查网络连接"
            }
            is JsonIOException, is JsonParseException, is JsonSyntaxException -> {
                "请求数据异常，请稍后再试"
            }
            else -> {
                "网络异常"
            }
        }
    }

}
