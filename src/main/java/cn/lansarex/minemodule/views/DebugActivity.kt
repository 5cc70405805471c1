/*
 * Debug screen for switching the backend environment, showing build info from the channel data,
 * and opening any web URL. Choosing an environment stores its name under "fake_environment" and
 * clears UserManager's cached base URLs and remote config. resetAppState then hides floating
 * views, clears user info, pauses chat, closes rooms, requests default server info and finishes
 * every activity. The web field remembers the last accepted URL under "debug_test_url".
 */
package cn.lansarex.minemodule.views

import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import cn.lansarex.commlib.env.EnvConfig
import cn.lansarex.commlib.manager.ChatRoomManager
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.retrofit.ApiClient
import cn.lansarex.commlib.retrofit.BaseResponseObserver
import cn.lansarex.commlib.retrofit.model.EmptyModel
import cn.lansarex.commlib.utils.LogUtils
import cn.lansarex.commlib.utils.PrefsUtil
import cn.lansarex.commlib.widgets.floatview.FloatViewManager
import cn.lansarex.commlib.widgets.matchingFate.FateViewManager
import cn.lansarex.gates.LinkHelper
import cn.lansarex.minemodule.R
import com.channel.info.reader.ChannelInfoReader
import com.quavivex.base.activity.ActivityStack
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.ext.showToast
import com.quavivex.base.mvp.BaseActivity
import com.dalsalia.sourceanalyticssdk.SourceAnalytics
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DebugActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_debug
    }

    override fun initView() {
        super.initView()

        // The two arrays are parallel: index i of environmentNames belongs to button
        // environmentIds[i]. For example, "Test" maps to rbTest, so their order must stay in step.
        val environmentNames = arrayOf("Dev", "Test", "PreProduction", "Production")
        val environmentIds = arrayOf(
            R.id.rbDev,
            R.id.rbTest,
            R.id.rbStaging,
            R.id.rbProd
        )

        environmentGroup = findViewById(R.id.rgEnvironment)
        buildTimeView = findViewById(R.id.tvBuildTime)
        val branchView = findViewById<TextView>(R.id.tvBranch)

        // set initial state
        val name = EnvConfig.env.envName
        // If the current env name is not one of the four, indexOf returns -1 and no button is
        // checked.
        val checkedIndex = environmentNames.indexOf(name)
        if (checkedIndex >= 0) {
            environmentGroup?.check(environmentIds[checkedIndex])
        }

        // select new environment
        environmentGroup?.setOnCheckedChangeListener { _, checkedId ->
            val checkedName = environmentNames[environmentIds.indexOf(checkedId)]

            PrefsUtil.putValue(AppContextHolder.context, "fake_environment", checkedName)
            UserManager.getInstance().clearBaseUrl()
            UserManager.getInstance().clearBaseH5Url()
            UserManager.getInstance().clearApolloBasicConfig()

            // Runs only after the new name is saved and the caches are cleared, so the server
            // request inside it starts with those caches already empty.
            resetAppState()
        }

        val appInfo = ChannelInfoReader.getInfoMap(AppContextHolder.context)
        if (appInfo != null) {
            buildTimeView?.text = appInfo["buildTime"]
            if (branchView != null) {
                branchView.text = appInfo["buildBranch"]
            }
        }

        // web url
        val etWeb = findViewById<EditText>(R.id.etWeb)
        etWeb.setText(PrefsUtil.getValue(AppContextHolder.context, "debug_test_url", "") as String)
        findViewById<TextView>(R.id.btnWeb).setOnClickListener {
            val url = etWeb.text.toString()
            if (url.startsWith("http")) {
                PrefsUtil.putValue(AppContextHolder.context, "debug_test_url", url)
                LinkHelper.getWebService()?.showWebViewWithUrl(url)
            } else {
                showToast(this, "需要以http开头")
            }
        }
    }

    private fun resetAppState() {
        // An exception from any step is caught and only logged, so the steps after it, such as
        // finishAll, are skipped.
        try {
            FloatViewManager.getInstance().hideFloatView()
            UserManager.getInstance().clearUserInfo()
            LinkHelper.getChatService()?.onChatPause()
            ChatRoomManager.getInstance().closeRoomActivities()

            // The request is asynchronous. finishAll and the pref removal below run before its
            // result arrives, and DebugSubscriber receives that result on the main thread.
            loadServerInfo()

            FateViewManager.getInstance().dismissView()
            ActivityStack.getInstance().finishAll()

            PrefsUtil.removeValue(AppContextHolder.context, "isFromYF")
        } catch (e: java.lang.Exception) {
            LogUtils.d("exception", e.message)
        }
    }

    private fun loadServerInfo() {
        ApiClient.getInstance().fetchDefault()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DebugSubscriber())
    }

    /**
     * Clears the analytics session when the default server info request succeeds; showMessage just
     * defers to the base class.
     */
    class DebugSubscriber : BaseResponseObserver<EmptyModel>() {
        override fun onSuccess(emptyModel: EmptyModel?) {
            SourceAnalytics.getInstance().session.clear()
        }

        override fun showMessage(code: Int, message: String) {
            super.showMessage(code, message)
        }
    }

    /**
     * Assigned in initView; they are nullable, so every use goes through a safe call.
     */
    private var environmentGroup: RadioGroup? = null
    private var buildTimeView: TextView? = null
}
