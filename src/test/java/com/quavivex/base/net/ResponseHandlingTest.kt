/*
 * Exercises how network results reach callers, against the stub server after a login.
 * fetchResponse runs a call, and onSuccess or onFailure hand the caller either the body or a
 * (code, message) pair. The tests cover a JSON error body, an unreachable host mapped to 400,
 * cancellation, a 401 that posts a BaseData event on EventBus, ResponseResult's code and data,
 * RetrofitClient downloads, and IM group calls that end in ApiResult2. The test instance is
 * registered on EventBus between setUp and tearDown, so onUnauthorized collects only events posted
 * while a test runs.
 */
package com.quavivex.base.net

import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.model.GuideJoinRoomRuleModel
import cn.lansarex.commlib.retrofit.CheeseRepository
import cn.lansarex.commlib.retrofit.RetrofitClient
import cn.lansarex.gates.im.IIMGroupService
import cn.lansarex.stub.server.StubServer
import cn.lansarex.testing.TestApp
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import com.quavivex.base.data.ApiResult2
import com.quavivex.base.data.BaseData
import com.quavivex.module_upgrade_apk.api.AppVersionApi
import com.tencent.imsdk.v2.V2TIMManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.concurrent.atomic.AtomicReference

/** How results and errors reach callers: fetchResponse/onSuccess/onFailure, ResponseResult bodies, ApiResult2. */
@RunWith(RobolectricTestRunner::class)
class ResponseHandlingTest {

    private lateinit var server: StubServer
    /**
     * Filled by onUnauthorized; a new list for each test instance.
     */
    private val unauthorized = mutableListOf<BaseData>()

    @Subscribe
    fun onUnauthorized(event: BaseData) {
        unauthorized.add(event)
    }

    @Before
    fun setUp() {
        server = TestApp.start()
        TestApp.login(server)
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() {
        // Unregistering keeps this instance from collecting events posted by later tests.
        EventBus.getDefault().unregister(this)
    }

    @Test
    fun successHandsTheBodyToOnSuccess() {
        server.state.joinGuideHomeSecond = 12
        var rule: GuideJoinRoomRuleModel? = null
        // The server's joinGuideHomeSecond of 12 comes back as the rule's homeSecond.
        runBlocking { fetchResponse { CheeseRepository.fetchJoinRoomRule() } }.onSuccess<GuideJoinRoomRuleModel> { rule = it }
        assertEquals(12, rule!!.homeSecond)
    }

    @Test
    fun jsonErrorBodyGivesServerCodeAndMessage() {
        server.state.rooms.clear()
        var error: Pair<Int, String>? = null
        val response = runBlocking { fetchResponse { CheeseRepository.fetchJoinRoomDialog() } }
        // Both handlers are attached. Success would store (0, "success"), so the assertion also
        // shows that onSuccess did not run.
        response.onSuccess<Any> { error = 0 to "success" }
        response.onFailure<Any> { code, msg -> error = code to msg }
        // With no rooms, the server's JSON error body supplies both the 404 code and its message.
        assertEquals(404 to "暂无可推荐的房间", error)
    }

    @Test
    fun unreachableServerBecomesReadable400() {
        // The base URL points at port 1 only while create2 runs, so the test relies on create2
        // reading the URL at that moment. Later clients use the stub server again.
        UserManager.getInstance().setBaseUrl("http://127.0.0.1:1")
        val api = RetrofitClient.create2(AppVersionApi::class.java)
        UserManager.getInstance().setBaseUrl(server.baseUrl())
        var error: Pair<Int, String>? = null
        runBlocking { fetchResponse { api.getAppVersion() } }.onFailure<Any> { code, msg -> error = code to msg }
        // The connection failure is reported as code 400 with a readable network message.
        assertEquals(400 to "请求失败，请检查网络连接", error)
    }

    @Test
    fun cancelledCallerGetsNoNetworkError() {
        var error: Pair<Int, String>? = null
        runBlocking {
            // The 5-second delay keeps the call pending, so the cancel after 100 ms lands before
            // any request is made.
            val job = launch { fetchResponse { delay(5_000); CheeseRepository.fetchJoinRoomRule() }.onFailure<Any> { code, msg -> error = code to msg } }
            delay(100)
            job.cancelAndJoin()
        }
        // A cancelled caller's onFailure never runs, so error stays null.
        assertEquals(null, error)
    }

    @Test
    fun unauthorizedPostsLoginExpired() {
        UserManager.getInstance().setToken("revoked")
        val response = runBlocking { fetchResponse { CheeseRepository.fetchJoinRoomDialog() } }
        assertEquals(401, response.code())
        // Exactly one BaseData event is posted for the 401.
        assertEquals(1, unauthorized.size)
    }

    @Test
    fun responseResultCarriesCodeAndData() {
        // One red envelope with id 70 is placed in room 7, so the list must come back with a
        // single entry.
        server.state.redEnvelopesOf(7).add(JsonObject().apply { addProperty("redEnvelopeId", 70L); addProperty("showText", "可开抢") })
        val result = runBlocking { CheeseRepository.fetchRedPacketList(7) }
        assertEquals(200, result.code)
        assertEquals(70L, result.data!!.single().redEnvelopeId)
    }

    @Test
    fun aDownloadOverALongerOldFileKeepsOnlyTheNewContent() {
        val url = server.baseUrl() + "/chatroom/api/room/join/guide/dialog/config"
        // The expected text is fetched with a plain OkHttp client, outside RetrofitClient.
        val expected = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().body()!!.string()
        // The old file holds 200 characters, more than the new content, so any bytes left over
        // from it would show up in readText.
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "rule.json").apply { writeText("#".repeat(200)) }
        assertEquals(file.absolutePath, download(url, file))
        assertEquals(expected, file.readText())
    }

    @Test
    fun aMissingFileIsAFailedDownloadNotASavedErrorPage() {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "103.svga")
        // A 404 must reach onFailure2 and not be saved as the file.
        assertEquals("failed: HTTP 404", download(server.baseUrl() + "/gift/103.svga", file))
    }

    /** Downloads with RetrofitClient and waits: the saved path on success, else "failed: " and the message. */
    private fun download(url: String, file: File): String? {
        // The listener's callbacks may run on another thread, so the result is passed through an
        // AtomicReference.
        val result = AtomicReference<String>()
        RetrofitClient.download(null, url, 0L, file, object : RetrofitClient.DownloadListener {
            override fun onStart() {}
            override fun onProgress(currentLength: Long?, totalLength: Long?) {}
            override fun onSuccess(filePath: String) = result.set(filePath)
            override fun onFailure2(errorMsg: String?) = result.set("failed: $errorMsg")
        })
        assertTrue(TestApp.waitUntil { result.get() != null })
        return result.get()
    }

    @Test
    fun imGroupCallsEndInApiResult() {
        val groups = ARouter.getInstance().navigation(IIMGroupService::class.java)
        // Quitting a group the user is not in ends as an ApiResultError with code 10007.
        val notMember = GlobalScope.async(Dispatchers.IO) { groups.quitGroup2("group-none") }
        assertTrue(TestApp.waitUntil { notMember.isCompleted })
        assertEquals(10007, (runBlocking { notMember.await() } as ApiResult2.ApiResultError).code)

        // The IM SDK is initialised and logged in as the current user before joining.
        V2TIMManager.getInstance().initSDK(RuntimeEnvironment.getApplication(), 1, null, null)
        V2TIMManager.getInstance().login(UserManager.getInstance().id, "sig", null)
        val joined = GlobalScope.async(Dispatchers.IO) { groups.joinGroup2("group-1") }
        assertTrue(TestApp.waitUntil { joined.isCompleted })
        assertEquals(ApiResult2.SendSuccess, runBlocking { joined.await() })
    }
}
