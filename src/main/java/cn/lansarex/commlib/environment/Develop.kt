/*
 * Development Environment that shows a toast labelled as the development environment. It shares
 * its Bugly id, H5 host and rank page with Test but has its own location JSON, and its scheme API
 * is a plain-HTTP LAN host.
 */
package cn.lansarex.commlib.environment

import cn.lansarex.commlib.user.AppContext
import cn.lansarex.commlib.utils.ToastUtils

class Develop : Environment{

    override fun show() {
        ToastUtils.showToast(AppContext.getContext(),"开发环境")
    }

    override fun buglyId() = "BUGLY_APP_ID_TEST"

    override fun h5Api(): String = "https://embed-test.app-host.example"

    override fun rankUrl(): String = "https://embed-test.app-host.example/rank/global"

    override fun requestApi() = "https://static.cdn-host.example/api/location-dev.json"

    override fun schemeApi() = "http://192.168.10.174:8443"
}
