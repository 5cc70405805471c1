/*
 * Runs the upgrade check through IUpgradeApkService against a latest-version record set on the
 * stub server. A newer version must bring up UpgradeApkDialog with the server's version and title.
 * An equal version must finish without a dialog, which is detected through the callback's
 * onFinished.
 */
package com.quavivex.module_upgrade_apk

import android.widget.TextView
import cn.lansarex.gates.upgradeapk.IUpgradeApkService
import cn.lansarex.stub.server.StubServer
import cn.lansarex.testing.TestApp
import com.alibaba.android.arouter.launcher.ARouter
import com.quavivex.module_upgrade_apk.dialog.UpgradeApkDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The upgrade check (IUpgradeApkService) against the server's latest version; the app is 1.9.1. */
@RunWith(RobolectricTestRunner::class)
class UpgradeCheckTest {

    private lateinit var server: StubServer
    /**
     * Set by onFinished whatever hasNewVersion is, so the test can wait until the check has
     * finished.
     */
    private var finished = false
    private val callback = object : IUpgradeApkService.UpgradeCallback {
        override fun onDismiss() {}
        override fun onFinished(hasNewVersion: Boolean) {
            finished = true
        }
    }

    @Before
    fun setUp() {
        server = TestApp.start()
        TestApp.login(server)
    }

    @Test
    fun newerVersionShowsUpgradeDialog() {
        // Version 9.9.9 is newer than the app's version, and the record is not forced.
        server.state.latestVersion = """{"appVersion":"9.9.9","title":"新版本来了","content":"修复问题\n体验优化","downloadUrl":"${server.baseUrl()}/apk/9.9.9.apk","forced":false}"""
        val activity = TestApp.host()

        ARouter.getInstance().navigation(IUpgradeApkService::class.java).checkUpgradeWithCallback(activity, callback)

        assertTrue(TestApp.waitUntil { TestApp.dialogView(activity, UpgradeApkDialog::class.java) != null })
        val dialog = TestApp.dialogView(activity, UpgradeApkDialog::class.java)!!
        // The dialog shows the server's version string and title as sent.
        assertEquals("9.9.9", dialog.findViewById<TextView>(R.id.tvVersion).text.toString())
        assertEquals("新版本来了", dialog.findViewById<TextView>(R.id.tvReward).text.toString())
    }

    @Test
    fun sameVersionShowsNothing() {
        // Same version as the app, so there is nothing to offer.
        server.state.latestVersion = """{"appVersion":"1.9.1","title":"当前版本","downloadUrl":"${server.baseUrl()}/apk/1.9.1.apk","forced":false}"""
        val activity = TestApp.host()

        ARouter.getInstance().navigation(IUpgradeApkService::class.java).checkUpgradeWithCallback(activity, callback)

        // The check must finish before the absence of a dialog can mean anything.
        assertTrue(TestApp.waitUntil { finished })
        assertNull(TestApp.dialogView(activity, UpgradeApkDialog::class.java))
    }
}
