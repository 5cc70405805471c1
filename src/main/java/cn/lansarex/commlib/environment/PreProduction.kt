/*
 * Pre-release Environment that reports isRelease as true like Production and toasts a label. Its
 * Bugly id, H5 host, location JSON and scheme API use UAT endpoints, but rankUrl is the same
 * production rank page that Production returns.
 */
package cn.lansarex.commlib.environment

import cn.lansarex.commlib.user.AppContext
import cn.lansarex.commlib.utils.ToastUtils

class PreProduction: Environment{

    override fun isRelease(): Boolean =true

    override fun show() {
        ToastUtils.showToast(AppContext.getContext(),"预发布环境")
    }

    override fun buglyId() = "BUGLY_APP_ID_UAT"

    override fun h5Api(): String = "https://embed-uat.app-host.example"

    override fun rankUrl(): String = "https://embed.app-host.example/rank/global"

    override fun requestApi() = "https://static.cdn-host.example/api/location-uat.json"

    override fun schemeApi() = "https://api-uat.app-host.example"
}
