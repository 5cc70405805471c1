/*
 * Live Environment that reports isRelease as true, with production Bugly id, H5 host, rank page,
 * location JSON and scheme API.
 */
package cn.lansarex.commlib.environment

class Production : Environment {
    override fun isRelease(): Boolean = true

    /**
     * Left empty so that no environment toast appears in production builds.
     */
    override fun show() {
    }

    override fun buglyId() = "BUGLY_APP_ID_PROD"

    override fun h5Api(): String = "https://embed.app-host.example"

    override fun rankUrl(): String = "https://embed.app-host.example/rank/global"

    override fun requestApi() = "https://static.cdn-host.example/api/location.json"

    override fun schemeApi() = "https://api.app-host.example"
}
