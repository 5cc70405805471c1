/*
 * Test Environment that toasts a label and keeps the default isRelease of false. It shares its
 * Bugly id, H5 host and rank page with Develop, but uses its own location JSON and a plain-HTTP
 * scheme API host.
 */
package cn.lansarex.commlib.environment

import cn.lansarex.commlib.user.AppContext
import cn.lansarex.commlib.utils.ToastUtils

class Test : Environment{

    override fun show() {
        ToastUtils.showToast(AppContext.getContext(),"测试环境")
    }

    override fun buglyId() = "BUGLY_APP_ID_TEST"

    override fun h5Api(): String = "https://embed-test.app-host.example"

    override fun rankUrl(): String = "https://embed-test.app-host.example/rank/global"

    override fun requestApi() = "https://static.cdn-host.example/api/location-test.json"

    override fun schemeApi() = "http://api.test.app-host.example"
}
