package cn.lansarex.testing

import android.app.Activity
import android.content.ComponentName
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import cn.lansarex.commlib.manager.CheeseSpecialManager
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.user.AppContext
import cn.lansarex.commlib.user.UserInfoModel
import cn.lansarex.stub.server.StubServer
import com.quavivex.base.util.ClickThrottle
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.routes.RouteTables
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.liulishuo.filedownloader.services.FileDownloadService
import com.quavivex.base.R
import com.quavivex.base.activity.ActivityStack
import com.quavivex.base.ui.dialog.BaseViewDialog
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/**
 * The app's start-up as the tests need it (what BaseApplication/CheeseApplication set up, done only where this
 * test's Application has not), the server stand-in, and waiting on the paused main looper.
 */
object TestApp {

    /** Sets up the app context and ARouter, starts the server stand-in and points the app at it. */
    @JvmStatic
    fun start(): StubServer {
        val app = RuntimeEnvironment.getApplication()
        if (AppContext.getApplication() !== app) {
            AppContext.setContext(app)
            AppContext.setApplication(app)
            CheeseSpecialManager.ins().init(app)
        }
        // A device always has an Android ID (the request headers carry it); Robolectric's settings start empty.
        val resolver = app.contentResolver
        if (Settings.System.getString(resolver, Settings.Secure.ANDROID_ID) == null) {
            Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "5e1f0c2a9b7d4e36")
            Settings.System.putString(resolver, Settings.Secure.ANDROID_ID, "5e1f0c2a9b7d4e36")
        }
        // Robolectric binds an unknown service with a null binder, which the downloader (gift resources) can't take:
        // its service stays unbound here, and its downloads wait for it.
        for (service in listOf(FileDownloadService.SeparateProcessService::class.java, FileDownloadService.SharedMainProcessService::class.java)) {
            shadowOf(app).declareComponentUnbindable(ComponentName(app, service))
        }
        // The click throttle keeps the last click's time in a static; a new process starts with none.
        ReflectionHelpers.setStaticField(ClickThrottle::class.java, "lastClickTime", 0L)
        RouteTables.register()
        ARouter.init(app)
        // ARouter keeps the first Application of the JVM; each Robolectric test has its own, as a new process has.
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", app)
        val server = StubServer.start()
        UserManager.getInstance().setBaseUrl(server.baseUrl())
        return server
    }

    /** A user signed in on the server and stored as the app stores its login (UserManager). */
    @JvmStatic
    fun login(server: StubServer, phone: String = "13800000001"): UserInfoModel {
        val st = server.state
        val info = UserInfoModel()
        synchronized(st) {
            val user = st.userByPhone(phone)
            val id = user.get("id").asLong
            info.id = id.toString()
            info.token = "token-$id-${System.nanoTime()}"
            info.nickName = "用户$id"
            st.tokens[info.token] = id
        }
        UserManager.getInstance().saveUserInfo(info)
        return info
    }

    /** Gives the signed-in user the school and tags that the app asks for (ProfileCompletenessChecker) before matching or a first message. */
    @JvmStatic
    fun completeProfile(server: StubServer, id: String) {
        synchronized(server.state) {
            val user = server.state.users[id.toLong()]!!
            user.addProperty("school", "清华大学")
            user.addProperty("tags", "11")
        }
    }

    /** A plain screen to show dialogs on, on the activity stack as the app's base activities put themselves. */
    @JvmStatic
    fun host(): AppCompatActivity {
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        ActivityStack.getInstance().addActivity(activity)
        return activity
    }

    /** Lets shown dialogs lay out and finish their show animation, as a user sees them before tapping. */
    @JvmStatic
    fun settle() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
    }

    /** Taps a view as a finger does: a touch down and up at its centre, dispatched to its window. */
    @JvmStatic
    fun tap(view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val t = SystemClock.uptimeMillis()
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    /**
     * Runs the main looper until the condition holds (network callbacks arrive from other threads); with
     * advanceMs, each round also moves the looper's clock on by that much, for delayed work.
     */
    @JvmStatic
    @JvmOverloads
    fun waitUntil(timeoutMs: Long = 5000, advanceMs: Long = 0, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(advanceMs))
            if (condition()) return true
            if (System.currentTimeMillis() > end) return false
            Thread.sleep(10)
        }
    }

    /**
     * Once a paged list shows its first page, scrolls it down to its load-more footer and waits until paging
     * has ended; the rows it then holds.
     */
    @JvmStatic
    fun scrollToTheEnd(list: RecyclerView): List<*> {
        val adapter = { list.adapter as BaseQuickAdapter<*, *> }
        assertTrue(waitUntil { adapter().data.size >= 10 })
        list.scrollToPosition(adapter().itemCount - 1) // down to the load-more footer
        assertTrue(waitUntil { adapter().loadMoreModule.loadMoreStatus == LoadMoreStatus.End })
        return adapter().data
    }

    /** The view of the shown dialog of this type (BaseViewDialog family), or null; lets dialogs settle first. */
    @JvmStatic
    fun <T : BaseViewDialog> dialogView(activity: Activity, type: Class<T>): View? {
        settle()
        val container = activity.findViewById<ViewGroup>(R.id.view_dialog_container) ?: return null
        return (0 until container.childCount).map { container.getChildAt(it) }
            .firstOrNull { type.isInstance(it.getTag(R.id.view_dialog_instance)) }
    }
}

/** The plain screen of TestApp.host(); like the app's base activities, finish() takes it off the activity stack. */
class Host : AppCompatActivity() {
    override fun finish() {
        super.finish()
        ActivityStack.getInstance().removeActivity(this)
    }
}
