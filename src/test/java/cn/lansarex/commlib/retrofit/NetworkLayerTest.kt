/*
 * Drives the Retrofit layer against StubServer after TestApp logs a user in. Requests are checked
 * for the auth token and the fixed client headers. Failures are checked through the toast that
 * BaseResponseObserver shows, and an expired token through the BaseData events posted on EventBus.
 * The test registers itself as a subscriber in setUp and unregisters in tearDown, so events from
 * one test never reach the next test instance.
 */
package cn.lansarex.commlib.retrofit

import cn.lansarex.commlib.event.RefreshTokenEvent
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.model.MatchRecommendModel
import cn.lansarex.commlib.retrofit.model.EmptyModel
import cn.lansarex.commlib.user.UserInfoModel
import cn.lansarex.stub.server.StubServer
import cn.lansarex.testing.TestApp
import com.quavivex.base.data.BaseData
import io.reactivex.Observable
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
import org.robolectric.shadows.ShadowToast
import retrofit2.Response
import java.io.IOException

/** The network layer against the server stand-in: login token and headers, and how errors reach the user. */
@RunWith(RobolectricTestRunner::class)
class NetworkLayerTest {

    private lateinit var server: StubServer
    private lateinit var me: UserInfoModel
    /**
     * Collects every BaseData posted while the test is registered. The expired-token test expects
     * two of them, one from each observer kind.
     */
    private val events = mutableListOf<BaseData>()

    @Subscribe
    fun onLoginExpired(event: BaseData) {
        events.add(event)
    }

    @Before
    fun setUp() {
        server = TestApp.start()
        me = TestApp.login(server, "13700000001")
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(this)
    }

    @Test
    fun requestsCarryTokenAndHeaders() {
        // Server state is changed only while its monitor is held. The new nickname must then reach
        // the client through UserManager.update.
        synchronized(server.state) { server.state.users[me.id.toLong()]!!.addProperty("nickName", "阿狸") }
        var updated: UserInfoModel? = null
        UserManager.getInstance().update { updated = it }
        assertTrue(TestApp.waitUntil { updated != null })
        assertEquals("阿狸", UserManager.getInstance().nickName)

        // The headers are read from the request that OkHttp actually sent over the network, so
        // headers added by interceptors are included.
        val request = ApiClient.getService().updataInfo().blockingFirst().raw().networkResponse()!!.request()
        val app = RuntimeEnvironment.getApplication()
        assertEquals(me.token, request.header("x-auth-token"))
        assertEquals("1.9.1", request.header("x-app-version"))
        assertEquals(app.packageName, request.header("x-bundle-id"))
        assertEquals("app", request.header("x-auth-scope"))
        assertEquals("2", request.header("x-client-type"))
    }

    @Test
    fun serverErrorShowsItsMessage() {
        // For tag id 5 the toast shows the server's own message text unchanged.
        subscribe(ApiClient.getInstance().getPersonalTags("5"))
        assertTrue(TestApp.waitUntil { ShadowToast.getTextOfLatestToast() != null })
        assertEquals("签到日期错误", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun unreachableServerShowsNetworkMessage() {
        // An IOException never reaches the server, so the observer shows its fixed network-failure
        // text instead of the exception message.
        subscribe(Observable.error(IOException("connect failed")))
        assertTrue(TestApp.waitUntil { ShadowToast.getTextOfLatestToast() != null })
        assertEquals("当前网络不给力，请检查网络连接", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun expiredTokenPostsLoginExpiredOnBothObserverKinds() {
        // Both requests carry the same expired token. Exactly one RefreshTokenEvent is expected
        // among the two events, and no toast at all.
        UserManager.getInstance().setToken("expired")
        subscribe(ApiClient.getInstance().getPersonalTags("1"))
        CheeseRepository.getInstance().getMatchRecommendInfo().subscribe(object : CheeseBaseObserver<MatchRecommendModel>() {
            override fun onSuccess(t: MatchRecommendModel?) {}
        })

        assertTrue(TestApp.waitUntil { events.size == 2 })
        assertEquals(1, events.count { it is RefreshTokenEvent })
        assertEquals(null, ShadowToast.getTextOfLatestToast())
    }

    /**
     * onSuccess is empty, so only the observer's error handling is exercised.
     */
    private fun subscribe(call: Observable<Response<EmptyModel>>) {
        call.subscribe(object : BaseResponseObserver<EmptyModel>() {
            override fun onSuccess(t: EmptyModel?) {}
        })
    }
}
