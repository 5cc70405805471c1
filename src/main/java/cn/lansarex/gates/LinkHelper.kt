/*
 * Looks up module service implementations through ARouter by interface type, so callers can reach
 * other modules without depending on their classes. Every accessor returns null when no provider
 * is registered, and each call does a fresh lookup with no caching here. The reified generics
 * serve Kotlin callers, `service(Class)` serves Java callers, and the named getters fix a single
 * interface each.
 */
package cn.lansarex.gates

import cn.lansarex.commlib.call.ICallService
import cn.lansarex.commlib.routermatch.IMatchCallService
import cn.lansarex.gates.app.IAppService
import cn.lansarex.gates.calling.ICallingService
import cn.lansarex.gates.chat.IChatService
import cn.lansarex.gates.main.IMainService
import cn.lansarex.gates.picture.IPictureService
import cn.lansarex.gates.room.IRoomService
import cn.lansarex.gates.web.IWebService
import cn.lansarex.gates.xmagic.IBeautifyService
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Service lookups through ARouter; each returns null when no provider is registered.
 * Link handling lives in CheeseLink.
 */
object LinkHelper {
    /**
     * Must be `inline` with `reified` so that `T::class.java` exists at runtime. Because of this,
     * Java cannot call it.
     */
    inline fun <reified T> getService(): T? = ARouter.getInstance().navigation(T::class.java)

    /**
     * `navigation`, `provide` and `get` are aliases that give exactly the same lookup as
     * `getService`.
     */
    inline fun <reified T> navigation(): T? = getService<T>()

    inline fun <reified T> provide(): T? = getService<T>()

    inline fun <reified T> get(): T? = getService<T>()

    /**
     * A non-reified form for Java callers, or for when the class is only known at runtime.
     */
    fun <T> service(clazz: Class<T>): T? = ARouter.getInstance().navigation(clazz)

    fun web(): IWebService? = service(IWebService::class.java)

    fun getWebService(): IWebService? = service(IWebService::class.java)

    fun getChatService(): IChatService? = service(IChatService::class.java)

    fun getCallingService(): ICallingService? = service(ICallingService::class.java)

    fun getMatchCallService(): IMatchCallService? = service(IMatchCallService::class.java)

    fun getBeautifyService(): IBeautifyService? = service(IBeautifyService::class.java)

    fun getAppService(): IAppService? = service(IAppService::class.java)

    fun navigatePictureService(): IPictureService? = service(IPictureService::class.java)

    /**
     * The getter runs a new lookup on every read, so successive reads can return different
     * instances.
     */
    val mainService: IMainService? get() = service(IMainService::class.java)

    val roomService: IRoomService? get() = service(IRoomService::class.java)

    /*退出登录时释放通话服务*/
    fun destroyCallService() {
        // The safe call makes this a no-op when no call service is registered.
        service(ICallService::class.java)?.destroyCallService()
    }

    /*登录完成进入首页前清理缓存*/
    fun onSettled() {
        getAppService()?.clearCache()
    }
}
